/*
 * Reads dictionary entries out of encrypted, gzip-compressed blocks stored in asset .dat files and
 * turns the stored entry markup into HTML for the screens, next to a set of unrelated Android
 * helpers. A search asks MainActivity for the byte offset of the block holding a keyword. It then
 * reads that block's two length headers, decrypts the leading part with AES256Cipher, appends the
 * unencrypted tail and gunzips the whole into '#word^content' text that is split into WordModel
 * objects. The search methods share static state: dictData, dictType, byteBlock, indexBlock, the
 * block lengths and the load-more offset and index. Because of that, searchWord has to run before
 * searchWordLoadMore or getContent read what it left behind. Lists read from assets, the
 * dictionary-type list and the recent VOA items are cached in static fields after their first
 * load, and the recent VOA items are also saved to SharedPref.
 */
package com.norrolin.englishdistionary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.jraska.falcon.Falcon;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.data.AES256Cipher;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.model.FlashCardWord;
import com.norrolin.englishdistionary.model.GetLanguagesResult;
import com.norrolin.englishdistionary.model.GetVoaCategoriesResult;
import com.norrolin.englishdistionary.model.GetVoaDataResult;
import com.norrolin.englishdistionary.model.LanguageModel;
import com.norrolin.englishdistionary.model.TypeDictModel;
import com.norrolin.englishdistionary.model.VoaCategoryModel;
import com.norrolin.englishdistionary.model.VoaDataModel;
import com.norrolin.englishdistionary.model.WordModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Every member is static, so the cached dictionary bytes, the current block and the load-more
 * cursor are one shared copy for the whole process and outlive any single Activity.
 */
public class Utils {

    /**
     * Byte offset in dictData of the block where the last search stopped collecting. searchWord
     * writes it and searchWordLoadMore reads it first, so a later call picks up from that block.
     */
    static private int offsetLoadMore = 0;
    /**
     * Index into the split entry array of a block, one past the 31st entry collected.
     * searchWordLoadMore uses it as the starting entry in the block at offsetLoadMore.
     */
    private static int indexLoadMore = 0;
    /**
     * All bytes of the currently loaded .dat asset. It is reloaded only when a search asks for a
     * different dictID or when the array is still null or empty.
     */
    static private byte[] dictData = null;
    /**
     * IV handed to every block decryption, so each block is decrypted with the same IV together
     * with the cached key.
     */
    static private byte[] ivBytes = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Cached key bytes, built once by getKey and reused for every block.
     */
    static private byte[] key = null;
    /**
     * Offset in dictData of the block now held in byteBlock, or -1 before any block has been
     * decoded. getContent compares an item's block offset against it so it can skip decoding that
     * block again.
     */
    static private int indexBlock = -1;
    /**
     * One engine shared by every textToSpeech and stopSpeech call. It is created lazily on the
     * first request to speak.
     */
    static private TextToSpeech textToSpeech;
    /**
     * ID of the dictionary whose bytes are in dictData. The starting value 1 does not block the
     * first load for ID 1, because dictData is still null at that point.
     */
    static private int dictType = 1;

    /**
     * Lazily built caches. After the first successful build, the same list instances are returned
     * to every caller, so changes made by a caller are seen by all.
     */
    private static ArrayList<TypeDictModel> listTypeDict;
    private static ArrayList<LanguageModel> languageModels;
    private static ArrayList<VoaCategoryModel> listVoaCategories;
    private static GetVoaDataResult voaDataResult;

    /**
     * Builds the key bytes on the first call and returns the same array afterwards. The throws
     * clause is there because of the charset-named getBytes.
     */
    public static byte[] getKey() throws Exception {
        if (key == null) {
            String sKey = "";
            key = sKey.getBytes("UTF-8");
        }
        return key;
    }

    /**
     * <p>
     * Decrypt with AES256 algorithm
     * </p>
     * <ul>
     * <li>IV : Constant</li>
     * <li>KEY : Custom</li>
     * </ul>
     *
     * @param bytesToBeDecrypted
     *            is byte array data that will be decrypted
     */
    public static byte[] decryptToByte(byte[] bytesToBeDecrypted)
            throws Exception {
        // Decrypts only the encrypted prefix of a block. The search methods glue the result to the
        // block's unencrypted tail before gunzipping, so the output must be the exact start of the
        // gzip stream.
        return AES256Cipher.decrypt(ivBytes, getKey(), bytesToBeDecrypted);
    }

    /**
     * Finds the first '[' and then the first ']' after it, and formats the text between them. When
     * there is no '[', x is -1 and indexOf starts from 0, so the x >= 0 test is what rejects the
     * case. The result is then an empty string.
     */
    public static String getPronunciationOfEnThContent(String content) {
        String pronunciation = "";
        int x = content.indexOf("[");
        int y = content.indexOf("]", x);
        if (x >= 0 && y >= 0) {
            pronunciation += String.format("", content.substring(x + 1, y));
        }
        return pronunciation;
    }

    /**
     * Drops the first and last characters of the pronunciation, for example "[abc]" becomes "abc",
     * formats the rest and removes every literal occurrence from the content. Pattern.quote keeps
     * brackets and other regex characters in the pronunciation from acting as a pattern. A
     * non-empty pronunciation must be at least two characters long, or the inner substring gets a
     * negative end index.
     */
    public static String clearPronuntionET(String content, String pronuntion){
        if (!TextUtils.isEmpty(pronuntion)){
            String pronuntionTmp = pronuntion.substring(1);
            content = content.replaceAll(Pattern.quote(String.format("", pronuntionTmp.substring(0, pronuntionTmp.length() - 1))), "");
        }
        return content;
    }

    /**
     * Collects the meanings of an entry. First it walks every pair of start and end markers built
     * from CHR_NUM. If that finds nothing, it falls back to the text around a CHR_TYPEWORD marker,
     * then to the text before a marker, and finally to the whole content, so the list is never
     * empty. CHR_NUM is declared further down, but static fields are set when the class loads,
     * before any method runs.
     */
    public static ArrayList<String> getMeansArrOfEnThContent(String content) {
        int x = content.indexOf(String.format("", CHR_NUM + ""));
        int y = content.indexOf("", x);

        ArrayList<String> listMean = new ArrayList<>();
        while (x >= 0 && y >= 0) {
            // The cut starts two characters after the marker's index, which skips the marker
            // itself.
            String means = content.substring(x + 2, y);
            // When the segment holds a double space, only the text after the first one is kept.
            int a = means.indexOf("  ");
            if (a >= 0) {
                means = means.substring(a + 2);
            }
            if (!TextUtils.isEmpty(means))
                listMean.add(means);

            // The search for the next pair starts at the previous end marker, so segments are read
            // left to right without overlapping.
            x = content.indexOf(String.format("", CHR_NUM + ""), y);
            y = content.indexOf("", x);
        }

        // Fallback used only when no numbered meanings were found.
        if (listMean.size() == 0) {
            x = content.indexOf(CHR_TYPEWORD + "");
            if (x >= 0) {
                x = content.indexOf("", x);
                y = content.indexOf("", x + 4);
                if (x >= 0 && y >= 0) {
                    // The meaning starts four characters past the found marker and runs up to the
                    // next marker.
                    listMean.add(content.substring(x + 4, y));
                } else {
                    x = content.indexOf("");
                    if (x >= 0) {
                        String str = content.substring(x + 4);
                        x = str.indexOf("");
                        if (x >= 0) {
                            str = str.substring(x + 4);
                        }
                        listMean.add(str);
                    }
                }
            } else {
                // Here x is -1, and indexOf with a negative start searches from 0, so this looks
                // at the whole content.
                x = content.indexOf("", x);
                if (x >= 0) {
                    String meansStr = content.substring(0, x);
                    listMean.add(meansStr);
                }
            }
        }

        // Last resort, which is what guarantees the caller at least one element.
        if (listMean.size() == 0) {
            listMean.add(content);
        }
        return listMean;
    }

    /**
     * Control characters that mark up EV entries: 1 starts a word type, 7 brackets a linked word,
     * 4 starts a numbered meaning and 5 starts a labelled section whose label ends at ':'. They
     * are read in parseHtmlEVString and addLinkMeaning.
     */
    static private char CHR_TYPEWORD = 1;
    static private char CHR_LINK = 7;
    static private char CHR_NUM = 4;
    static private char CHR_SYN = 5;

    /**
     * Turns one EV entry into a full HTML page. It scans the text one character at a time and sTmp
     * collects plain text. A type, number or label marker opens its own table row and copies
     * characters up to the next '<' or the end of the text. A '<' copies an HTML tag through, and
     * plain text still pending is flushed at the end. A null or empty input is returned unchanged.
     */
    public static String parseHtmlEVString(String inSMean) {
        String smean = inSMean;
        if (!TextUtils.isEmpty(smean)) {
            // Font pixel sizes for the pronunciation row, the word-type rows and the meaning text.
            int nSizeFontPronun = 19;
            int nSizeTypeWord = 18;
            int nSizeText = 18;

            boolean bTypeWord = false;

            String sRet = "", sTmp = "";
            int nPos = smean.indexOf("");

            // When the entry starts with '[' and the marker comes later, the head up to one
            // character past the marker becomes a separate pronunciation row. Parsing then resumes
            // five characters past the marker's index.
            if (nPos > 0 && smean.charAt(0) == '[') {
                sTmp = smean.substring(0, nPos + 1);
                smean = smean.substring(nPos + 5);
            }

            sRet = "<html><head><meta name=\"viewport\" content = \"width = 315; initial-scale=1.0; user-scalable=0;\"></head><body>";

            sRet += "<table style=\"width:100%%;\" cellpadding = 0 cellspacing = 0>";
            sRet += "<tr><td style=\"width:255px;\">";

            if (sTmp.length() > 0) {
                sRet += "<tr><td colspan=3 width = 100%%>";
                String szBuf = String.format("<font color style = \"font-size: %dpx\">", nSizeFontPronun);
                sRet += szBuf;
                sRet += sTmp;
                sRet += "</font>";
                sRet += "";
            }
            sTmp = "";
            sTmp += CHR_TYPEWORD;
            // Uses > 0 rather than >= 0, so a type marker at index 0 does not open this extra row.
            if (smean.indexOf(sTmp) > 0) {
                sRet += "<tr><td colspan=3>";
                String szBuf = String.format("<font style = \"font-size: %dpx\">", nSizeText);
                sRet += szBuf;
            }
            int nCount, nLength;
            sTmp = "";
            nCount = 0;
            nLength = smean.length();
            int i = 0;
            // Runs one pass past the end (i == nLength) only to flush the plain text still in
            // sTmp.
            while (i <= nLength) {
                if (i == nLength) {
                    if (sTmp.length() > 0) {
                        sRet += "<tr><td colspan=3>";
                        String szBuf = String.format("<font style = \"font-size: %dpx\">", nSizeText);
                        sRet += szBuf;
                        String sBuf = addLinkMeaning(sTmp, false, "black");
                        sRet += sBuf;
                        sRet += "";
                    }
                    break;
                }

                // Copies the type text in bold italic up to the next '<'. When it reaches the last
                // character it sets i to that index, which ends the outer loop, and that character
                // is not copied. When it stops at a '<' it sets i = k - 1, so the i++ below lands
                // on the '<' and the tag branch handles it.
                if (smean.charAt(i) == CHR_TYPEWORD) {
                    sRet += "<tr><td colspan=3>";
                    String szBuf = String.format("<strong><i><font style = \"font-size: %dpx\">", nSizeTypeWord);
                    sRet += szBuf;
                    // Each new word type restarts the meaning numbering, so numbered meanings
                    // count from 1 under every type.
                    nCount = 0;

                    int k = i + 1;
                    while (k < nLength) {
                        if (smean.charAt(k) != '<' && k != nLength - 1) {
                            if (k < nLength - 1) {
                                sRet += smean.charAt(k);
                            }
                            k++;
                        } else {
                            if (k == nLength - 1) {
                                i = k;
                                sRet += " </font></i></strong>";
                            } else {
                                i = k - 1;
                                sRet += "</font></i></strong>";
                            }
                            break;
                        }
                    }
                    bTypeWord = true;
                    sRet += "";
                } else if (smean.charAt(i) == CHR_NUM) {
                    String sBuf = "";
                    sRet += "<tr><td colspan=3>";
                    sRet += "<table border = 0>";
                    sRet += "<tr><td width = 20 valign = top>";
                    String szBuf = String.format("<font style = \"font-size: %dpx\">", nSizeText);
                    sRet += szBuf;
                    nCount++;
                    szBuf = String.format("", nCount);
                    sRet += szBuf;
                    sRet += "";
                    szBuf = String.format("<font style = \"font-size: %dpx\">", nSizeText);
                    sRet += szBuf;

                    int k = i + 1;
                    while (k < nLength) {
                        if (smean.charAt(k) != '<' && k != nLength - 1) {
                            if (smean.charAt(k) == '*') {
                                sBuf += "";
                            } else if (smean.charAt(k) == '.') {
                                sBuf += "";
                            } else {
                                sBuf += smean.charAt(k);
                            }
                            k++;
                        } else {
                            if (k == nLength - 1) {
                                sBuf += smean.charAt(k);
                                sBuf = addLinkMeaning(sBuf, false, "black");
                                sRet += sBuf;
                                i = k;
                            } else if (k == nLength - 2) {
                                sBuf += smean.charAt(k);
                                sBuf += smean.charAt(k + 1);
                                sBuf = addLinkMeaning(sBuf, false, "black");
                                sRet += sBuf;
                                i = k + 2;
                            } else {
                                sBuf = addLinkMeaning(sBuf, false, "black");
                                sRet += sBuf;
                                i = k - 1;
                            }
                            break;
                        }
                    }
                    sRet += "";
                    sRet += "</table>";
                    sRet += "";
                } else if (smean.charAt(i) == CHR_SYN) {
                    String sBuf = "";
                    if (!bTypeWord) {
                        sRet += "<tr><td colspan=3>";
                        sRet += "<table border = 0>";
                        sRet += "<tr><td width = 20 valign = top>";

                        sRet += "</td><td valign = top>";
                    } else {
                        sRet += "<tr><td colspan=2>";
                        sRet += "<table border = 0 style=\"width:100%%;\" cellpadding = 0 cellspacing = 0>";
                        sRet += "<tr><td width = 18%% valign = top>";
                    }

                    String szBuf = String.format("<b><i><font style = \"font-size: %dpx\">", nSizeText);
                    sRet += szBuf;

                    int k = i + 1;
                    while (k < nLength) {
                        if (smean.charAt(k) != '<' && k != nLength - 1 && smean.charAt(k) != CHR_TYPEWORD) {
                            if (smean.charAt(k) == ':') {
                                // A reference comparison with the literal. It holds only while
                                // nothing has been added to sBuf since it was last set to that
                                // literal, so numbering resets when the label is empty.
                                if (sBuf == "") {
                                    nCount = 0;
                                }
                                sBuf += ".";
                                sBuf = addLinkMeaning(sBuf, false, "black");
                                sRet += sBuf;
                                sBuf = "";
                                if (!bTypeWord) {
                                    sRet += "</font></i></b></td><td valign = top>";
                                } else {
                                    sRet += "</font></i></b></td><td valign = top>";
                                }
                                String szBuf1 = String.format("<font style = \"font-size: %dpx\">", nSizeText);
                                sRet += szBuf1;
                            } else {
                                sBuf += smean.charAt(k);
                            }
                            k++;
                        } else {
                            if (k == nLength - 1) {
                                sBuf += smean.charAt(k);
                                sBuf = addLinkMeaning(sBuf, false, "black");
                                sRet += sBuf;
                                i = k;
                            } else if (k == nLength - 2) {
                                sBuf += smean.charAt(k);
                                sBuf += smean.charAt(k + 1);
                                sBuf = addLinkMeaning(sBuf, false, "black");
                                sRet += sBuf;
                                i = k + 2;
                            } else {
                                sBuf = addLinkMeaning(sBuf, false, "black");
                                sRet += sBuf;
                                i = k - 1;
                            }
                            break;
                        }
                    }
                    sRet += "</font>";
                    sRet += "";
                    sRet += "</table>";
                    sRet += "";
                } else if (smean.charAt(i) == '<') {
                    String sTagHtml = "";
                    int k;
                    sTagHtml += smean.charAt(i);

                    for (k = i + 1; k < nLength; k++) {
                        sTagHtml += smean.charAt(k);
                        if (k == nLength - 1) {
                            sRet += sTagHtml;
                            i = k;
                            break;
                        } else {
                            if (smean.charAt(k) == '>') {
                                if (sTagHtml.equals("")) {
                                    if (sTmp.length() > 0) {
                                        sRet += "";
                                        String szBuf = String.format("<font style = \"font-size: %dpx\">", nSizeText);
                                        sRet += szBuf;
                                        String sBuf = addLinkMeaning(sTmp, false, "black");
                                        sRet += sBuf;
                                        sRet += "";
                                        sTmp = "";
                                    }
                                    i = k;
                                    break;
                                }
                                sRet += sTmp;
                                sRet += sTagHtml;
                                sTmp = "";
                                i = k;
                                break;
                            }
                        }
                    }
                } else {
                    // Plain character: kept in sTmp until a tag or the end of the text flushes it.
                    sTmp += smean.charAt(i);
                }
                i++;
            }
            sRet += "</table></body></html>";
            // The replacements after the close remove one marker string and merge pairs of
            // horizontal rules that the row builders place next to each other into a single rule
            // row.
            String srep = Pattern.quote("");
            sRet = sRet.replaceAll(srep, "");
            srep = "<hr color = gray size = 1><tr><td colspan=3><hr color = gray size = 1>";
            srep = Pattern.quote(srep);
            sRet = sRet.replaceAll(srep, "<tr><td colspan=3><hr color = gray size = 1>");
            srep = "<tr><td><hr size = 1 color = gray></td></tr><tr><td colspan=3><hr color = gray size = 1>";
            srep = Pattern.quote(srep);
            sRet = sRet.replaceAll(srep, "<tr><td colspan=3><hr color = gray size = 1>");
            smean = sRet;
        }
        return smean;
    }

    /**
     * Turns text into entry links. A run between two CHR_LINK characters becomes one blue link and
     * the pending text before it becomes a link in sColor. arrChar is empty, so the separator
     * loops never match and all plain text between link runs is gathered into one link. The last
     * character is always handled as plain text, even when it is CHR_LINK. bEnableSound is not
     * read.
     */
    private static String addLinkMeaning(String sBuf, boolean bEnableSound, String sColor) {
        String sRet = "";
        String sTmp = "";
        int nLength = sBuf.length();
        char[] arrChar = {};
        int i = 0;
        while (i < nLength) {
            char s1 = sBuf.charAt(i);
            // Last character: added to the pending run, which is then flushed as a link, so no
            // text is left unlinked.
            if (i == nLength - 1) {
                int nSize = arrChar.length;
                int k = 0;
                while (k < nSize) {
                    if (s1 != arrChar[k]) {
                        k++;
                    } else {
                        if (sTmp.length() > 0) {
                            sTmp = makeLinkWord(sTmp, sColor);
                            sRet += sTmp;
                        }
                        sRet += sBuf.charAt(i);
                        break;
                    }
                }
                if (k >= nSize) {
                    sTmp += sBuf.charAt(i);
                    if (sTmp.length() > 0) {
                        sTmp = makeLinkWord(sTmp, sColor);
                        sRet += sTmp;
                        sTmp = "";
                    }
                }
            } else {
                // Opening CHR_LINK: flushes the pending text, then reads up to the closing
                // CHR_LINK and moves i onto it, so the i++ below skips it.
                if (sBuf.charAt(i) == CHR_LINK) {
                    if (sTmp.length() > 0) {
                        sTmp = makeLinkWord(sTmp, sColor);
                        sRet += sTmp;
                    }
                    sTmp = "";
                    int k = i + 1;
                    while (k < nLength) {
                        if (sBuf.charAt(k) == CHR_LINK) {
                            sTmp = makeLinkWord(sTmp, "blue");
                            sRet += sTmp;
                            i = k;
                            sTmp = "";
                            break;
                        } else {
                            sTmp += sBuf.charAt(k);
                        }
                        k++;
                    }
                } else {
                    int nSize = arrChar.length;
                    int k = 0;
                    while (k < nSize) {
                        if (s1 != arrChar[k]) {
                            k++;
                        } else {
                            if (sTmp.length() > 0) {
                                sTmp = makeLinkWord(sTmp, sColor);
                                sRet += sTmp;
                                sTmp = "";
                            }
                            sRet += arrChar[k];
                            break;
                        }
                    }
                    if (k >= nSize) {
                        sTmp += sBuf.charAt(i);
                    }
                }
            }
            i++;
        }
        return sRet;
    }

    /**
     * Builds an anchor whose href is "entry:" plus the word and whose visible text is the same
     * word, colored with sColor.
     */
    private static String makeLinkWord(String sWord, String sColor) {
        String sRet = "";

        String szLink = String.format("<a style = \"text-decoration:none; color:%s\" href = \"entry:", sColor);
        sRet += szLink;
        sRet += sWord;
        sRet += "\">";
        sRet += sWord;
        sRet += "";
        return sRet;
    }

    /**
     * Runs four rounds, one each for word types, examples, synonyms and antonyms. Each round first
     * lets addHref turn the words inside its markers into entry links, then swaps the opening and
     * closing markers for paragraph or span tags. The order matters because addHref finds words by
     * those markers, so it must run before they are replaced.
     */
    public static String parseHtmlEEString(String str) {
        String sRet = str;
        sRet = addHref(sRet, "").replaceAll(Pattern.quote(""), "<p class=\"type\">").replaceAll(Pattern.quote(""), "");
        sRet = addHref(sRet, "").replaceAll(Pattern.quote(""), "<p class=\"aexample\">")
                .replaceAll(Pattern.quote(""), "");
        sRet = addHref(sRet, "")
                .replaceAll(Pattern.quote(""), "<p><i>syn: </i><span class=\"aexample\">")
                .replaceAll(Pattern.quote(""), "</span></p>");
        sRet = addHref(sRet, "")
                .replaceAll(Pattern.quote(""), "<p><i>ant: </i><span class=\"aexample\">")
                .replaceAll(Pattern.quote(""), "</span></p>");
        return sRet;
    }

    /**
     * A bracketed head is removed only when '[' is at index 0 and a ']' follows. The ']' is the
     * first one anywhere in the text, so the cut ends there.
     */
    public static String parseHtmlVEString(String html) {
        int x = html.indexOf("[");
        int y = html.indexOf("]");
        if (x == 0 && y > 0) {
            html = html.substring(y + 1);
        }
        html = html.replaceAll(Pattern.quote(""), "black");
        html = html.replaceAll(Pattern.quote(""),
                "black");
        html = html.replaceAll(Pattern.quote(""), "");
        return html;
    }

    public static String parseHtmlGreSatToefl(String html) {
        String pronun = "";
        int x = html.indexOf("@[");
        if (x >= 0) {
            x += 2;
        }
        // Without '@[', x is -1, and indexOf from -1 searches from 0. The x >= 0 test below is
        // what skips the pronunciation.
        int y = html.indexOf("]@", x);
        if (x >= 0 && y >= 0) {
            String ipaPronun = html.substring(x, y);
            pronun = iPAToUTF8(ipaPronun);
        }


        x = html.indexOf("]@");
        if (x >= 0) {
            x += 2;
        }
        y = html.indexOf("@", x);
        // With no pronunciation block, the type is read between the first '@' and the next one.
        if (x == -1 || y == -1) {
            x = html.indexOf("@");
            if (x >= 0) {
                x += 1;
            }
            y = html.indexOf("@", x);
        }

        String type = "";
        String mean = "";
        String example = "";

        if (x > -1 && y > -1) {
            type = html.substring(x, y);
            int z = html.indexOf("##");
            if (z >= 0) {
                mean = html.substring(y + 1, z);
                example = html.substring(z + 2);
                // Each space-separated example word becomes an entry link followed by a space.
                String[] arr = example.split(" ");
                String newInFontTag = "";
                if (arr != null && arr.length > 0) {
                    for (int i = 0; i < arr.length; i++) {
                        newInFontTag += String.format("<a href=\"entry:%s\">%s </a>", arr[i], arr[i]);
                    }
                    example = newInFontTag;
                }
            } else {
                mean = html.substring(y + 1);
            }
        }
        String res = "";

        if (!TextUtils.isEmpty(pronun)) {
            res += String.format("", pronun);
        }

        if (!TextUtils.isEmpty(type)) {
            res += String.format("<p class = \"type\">%s<p>", type);
        } else {
            res += "";
        }

        if (!TextUtils.isEmpty(mean)) {
            res += String.format("", mean);
        }

        if (!TextUtils.isEmpty(example)) {
            res += String.format("<p class=\"aexample\">%s</p>", example);
        }
        return res;
    }

    /**
     * Removes every "royalblue", splits on ';' and formats each piece with pareMeanVoa. Text made
     * only of semicolons splits into an empty array, and then the whole string is formatted as one
     * piece.
     */
    public static String parseHtmlVoa(String html) {
        String result = html;

        if (!TextUtils.isEmpty(result)) {
            result = result.replaceAll(Pattern.quote("royalblue"), "");
            String[] arr = result.split(";");
            if (arr != null && arr.length > 0) {
                String str = "";
                for (int i = 0; i < arr.length; i++) {
                    str += pareMeanVoa(arr[i]);
                }
                result = str;
            } else {
                result = pareMeanVoa(result);
            }
        }
        return result;
    }

    /**
     * After the marker, every '<font color=royalblue>…</font>' run is rewritten so that each ',
     * '-separated term becomes an entry link. For "big, large" the run becomes "<a
     * href='entry:big'>big, </a><a href='entry:large'>large, </a>". The text before and after the
     * run is kept.
     */
    public static String parseHtmlThesaurusString(String input) {
        String output = input;
        int x = output.indexOf("");
        if (x >= 0) {
            String replace = "<font color=royalblue>";
            int a = output.indexOf(replace, x);
            int b = output.indexOf("</font>", a);
            while (a >= 0 && b >= 0) {
                String inFontTag = output.substring(a + replace.length(), b);

                String newInFontTag = "";
                String[] component = inFontTag.split(Pattern.quote(", "));
                for (int i = 0; i < component.length; i++) {
                    newInFontTag += String.format("<a href='entry:%s'>%s, </a>", component[i], component[i]);
                }

                String txt1 = output.substring(0, a + replace.length());
                String txt2 = output.substring(a + replace.length() + inFontTag.length());
                output = txt1 + newInFontTag + txt2;

                // The next search starts after a, so the opening tag just handled is not matched
                // again.
                a = output.indexOf(replace, a + newInFontTag.length());
                b = output.indexOf("</font>", a);
            }
        }
        return output;
    }

    /**
     * A '(type)' is treated as a word type only when '(' is among the first two characters. The
     * rest splits at a marker pair into the meaning and an example paragraph. When there is no
     * type, the example text is not added.
     */
    public static String pareMeanVoa(String mean) {
        String outPut = "";
        int x = mean.indexOf("(");
        int y = mean.indexOf(")", x);
        if (x >= 0 && y >= 0 && x < 2) {
            outPut = outPut + String.format("<p class=\"type\">%s</p>", mean.substring(x + 1, y));
        }
        int a = mean.indexOf("");
        int b = mean.indexOf("", a);
        if (a >= 0 && b >= 0) {
            String meanIn = null;
            String exampleStr = null;
            if (x >= 0 && y >= 0 && x < 2) {
                meanIn = mean.substring(y + 1, a);
                exampleStr = String.format("<p class=\"aexample\">%s</p>", mean.substring(a + 2, b));
            } else {
                meanIn = mean.substring(0, a);
            }
            outPut = outPut + String.format("", meanIn);
            if (exampleStr != null && !TextUtils.isEmpty(exampleStr)) {
                outPut = outPut + exampleStr;
            }
        } else {
            if (x >= 0 && y >= 0 && x < 2) {
                outPut = outPut + String.format("", mean.substring(y + 1));
            } else {
                outPut = outPut + String.format("", mean);
            }
        }
        return outPut;
    }

    /**
     * Finds each opening and closing marker built from key and turns every space-separated word
     * between them into a link with class 'link'. The words start key.length() + 2 characters
     * after the opening index. The replaced span keeps both markers, so later replaceAll calls can
     * still find them.
     */
    public static String addHref(String str, String key) {
        String outPut = str;
        if (!TextUtils.isEmpty(str)) {
            int x = str.indexOf(String.format("", key));
            int y = str.indexOf(String.format("", key), x);
            while (x >= 0 && y >= 0) {
                String textInTag = str.substring(x + key.length() + 2, y);

                String[] arr = textInTag.split(" ");

                String newInFontTag = "";
                for (int i = 0; i < arr.length; i++) {
                    newInFontTag = newInFontTag + String.format("<a class = 'link' href=\"entry:%s\"> %s</a>", arr[i], arr[i]);
                }
                String txt1 = str.substring(0, x + 2 + key.length());
                String txt2 = str.substring(y);
                str = txt1 + newInFontTag + txt2;
                // The next search starts from an index adjusted by how much the text grew, so it
                // begins after the run just rewritten.
                x = str.indexOf(String.format("", key), newInFontTag.length() + y - textInTag.length());
                y = str.indexOf(String.format("", key), x);
            }

            outPut = str;
        }
        return outPut;
    }

    /**
     * Swaps each code in phoneticCodeArray for the entry at the same index in phoneticLetterArray,
     * going in array order. The arrays are paired by index, so they must keep the same length.
     * Because replacements run one after another, output from an earlier pair can be matched by a
     * later code.
     */
    public static String iPAToUTF8(String html) {
        String s = html.replaceAll(Pattern.quote(""), " ");
        String[] phoneticCodeArray = {"", "{", "6", "", "", "@", "3", "", "", "2", "9",
                "&", "", "}", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "?", ":",
                "\"", "%", "=", "~", "1", "",
                "", "", "4", "", "",
                "5", "", "_>", "_0", "", ""};
        String[] phoneticLetterArray = {"", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""};
        int len = phoneticCodeArray.length;
        for (int i = 0; i < len; i++) {
            s = s.replaceAll(Pattern.quote(phoneticCodeArray[i]), phoneticLetterArray[i]);
        }
        return s;
    }

    /**
     * Returns the text between two markers, starting three characters past the first, or an empty
     * string when either is missing or they are out of order. The catch turns any substring range
     * error into an empty string.
     */
    public static String getTitile(String html) {
        String s = "";
        int x = html.indexOf("");
        int y = html.indexOf("", x);
        if (x >= 0 && y >= 0 && y > x) {
            try {
                s = html.substring(x + 3, y);
            } catch (Exception e) {
                s = "";
            }
        }
        return s;
    }

    /**
     * Removes every literal occurrence of the formatted pronunciation. A null or empty
     * pronunciation leaves the HTML unchanged.
     */
    public static String clearPronucation(String html, String pronucation) {
        if (!TextUtils.isEmpty(pronucation)) {
            return html.replaceAll(Pattern.quote(String.format("", pronucation)), "");
        }
        return html;
    }

    /**
     * 19 is the length of '<span class="type">', so the substring starts right after the opening
     * tag. The result is an empty string when no such span exists.
     */
    public static String getType(String html) {
        String s = "";
        int x = html.indexOf("<span class=\"type\">");
        int y = html.indexOf("</span>", x);
        if (x >= 0 && y >= 0 && y > x) {
            try {
                s = html.substring(x + 19, y);
            } catch (Exception e) {
                s = "";
            }
        }
        return s;
    }

    /**
     * Collects the text between each pair of markers, with tags removed. Both tests use > 0, so a
     * marker at index 0 is not taken and ends the loop. Pairs with fewer than one character of
     * text after the four-character offset are skipped.
     */
    public static ArrayList<String> getListMean(String html) {
        ArrayList<String> listMean = new ArrayList<>();

        int x = html.indexOf("");
        int y = -1;
        if (x > 0) {
            y = html.indexOf("", x + 3);
        }
        while (x > 0 && y > 0) {
            if (y > x + 4) {
                listMean.add(destroyAllTag(html.substring(x + 4, y)));
            }

            x = html.indexOf("", y);
            y = html.indexOf("", x + 3);
        }
        return listMean;
    }

    /**
     * Removes the first '<…>' found and every other copy of that same tag in one replaceAll, then
     * looks again. It stops when no '<' has a '>' after it, so a lone '<' at the end stays.
     */
    public static String destroyAllTag(String str) {
        int x = str.indexOf("<");
        int y = str.indexOf(">", x);
        while (x >= 0 && y >= 0) {
            String tag = str.substring(x, y + 1);
            str = str.replaceAll(Pattern.quote(tag), "");
            x = str.indexOf("<");
            y = str.indexOf(">", x);
        }
        return str;
    }

    /**
     * The first call creates the engine, which starts up asynchronously. The speak call below may
     * then come before the engine is ready, and onInit speaks the same text again once setup
     * succeeds. Later calls stop any current speech and replace the queue.
     */
    public static void textToSpeech(final Activity activity, final String texttoRead) {
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(activity.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // check for successful instantiation
                    if (status == TextToSpeech.SUCCESS) {
                        textToSpeech.setLanguage(Locale.ENGLISH);
                        // The first word was asked for before the engine was ready.
                        textToSpeech.speak(texttoRead, TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            });
        }
        stopSpeech();
        textToSpeech.speak(texttoRead, TextToSpeech.QUEUE_FLUSH, null);
    }

    public static void stopSpeech() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * Reads the whole asset in one read of the size available() reports and parses it with Gson.
     * The list is cached only on success. A failure returns a new empty list and the read is tried
     * again on the next call.
     */
    public static ArrayList<VoaCategoryModel> getVoaCategories(Activity activity) {
        if (listVoaCategories != null) {
            return listVoaCategories;
        } else {
            try {
                InputStream is = activity.getAssets().open("topicVoa.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer, "UTF-8");
                GetVoaCategoriesResult result = new Gson().fromJson(json, GetVoaCategoriesResult.class);
                listVoaCategories = result.getData();
                return listVoaCategories;
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }
    }

    /**
     * Returns the category with an equal id, or the first cached category when none matches.
     */
    public static VoaCategoryModel getVoaCateFromId(Activity activity, String id) {
        ArrayList<VoaCategoryModel> list = getVoaCategories(activity);
        for (VoaCategoryModel model : list) {
            if (model.getId().equals(id)) {
                return model;
            }
        }

        return listVoaCategories.get(0);
    }

    /**
     * Same caching pattern as the VOA categories: cached after one successful parse, with an
     * empty, uncached list on failure.
     */
    public static ArrayList<LanguageModel> getLanguages(Activity activity) {
        if (languageModels != null) {
            return languageModels;
        } else {
            try {
                InputStream is = activity.getAssets().open("language.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                String json = new String(buffer, "UTF-8");
                GetLanguagesResult result = new Gson().fromJson(json, GetLanguagesResult.class);
                languageModels = result.getData();
                return result.getData();
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }
    }

    /**
     * Decompressed bytes of the block at indexBlock, and the two header lengths of the last block
     * decoded. getContent reads byteBlock directly.
     */
    static private byte[] byteBlock = null;
    private static int lengthOfBlock = 0;
    private static int lengthOfEncrypt = 0;

    /**
     * Returns the entries whose word starts with keyWord, case-insensitively, starting at the
     * first '#keyWord' in the block given by the activity's index lookup. It reads up to 31
     * entries from that block and keeps reading the following blocks while fewer than 30 have been
     * collected. It records offsetLoadMore and indexLoadMore for searchWordLoadMore. The activity
     * must be a MainActivity, or the cast throws ClassCastException.
     */
    public static ArrayList<WordModel> searchWord(Activity activity, String keyWord, int dictID) throws Exception {
        String path = "";
        // Maps a dictID to the base name of its asset and index files. An unknown ID leaves the
        // name empty.
        switch (dictID) {
            case 1:
                path = "et";
                break;
            case 2:
                path = "";
                break;
            case 3:
                path = "vv";
                break;
            case 4:
                path = "ee";
                break;
            case 5:
                path = "the";
                break;
            case 6:
                path = "gre";
                break;
            case 7:
                path = "sat";
                break;
            case 8:
                path = "toefl";
                break;
            case 9:
                path = "idiom";
                break;
            case 10:
                path = "voa";
                break;
            default:
                break;
        }
        ArrayList<WordModel> list = new ArrayList<>();
        // The asset is loaded again only when the dictionary changes or nothing is loaded yet, so
        // repeated searches in one dictionary reuse the same bytes.
        if (dictType != dictID || (dictData == null || dictData.length == 0)) {
            try {
                dictType = dictID;
                InputStream inputStream = activity.getAssets().open(path + ".dat");
                dictData = new byte[inputStream.available()];
                inputStream.read(dictData, 0, dictData.length);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The index file with the .lxd extension lives in the app's files directory. The lookup
        // returns the byte offset in dictData of the block holding the keyword.
        String filename = activity.getFilesDir().getPath() + "/" + path;
        int offset = (int) ((MainActivity) activity).getWordListForKeyword(keyWord, (char) 13, (char) 10, false, filename + ".lxd");
        offsetLoadMore = offset;
        // Block layout: an 8-byte little-endian total length L, an 8-byte encrypted length E, then
        // E encrypted bytes and L − E plain bytes. With L = 1000 and E = 256 at offset o, the
        // ciphertext is o+16..o+272, the tail is o+272..o+1016 and the next block starts at o + L
        // + 16.
        byte[] byteofZipSize = Arrays.copyOfRange(dictData, offset, offset + 8);
        byte[] byteofEncrypSize = Arrays.copyOfRange(dictData, offset + 8, offset + 16);
        lengthOfBlock = (int) convertByteToLong(byteofZipSize);
        lengthOfEncrypt = (int) convertByteToLong(byteofEncrypSize);
        byte[] encryptedDatas = Arrays.copyOfRange(dictData, offset + 16, offset + 16 + lengthOfEncrypt);
        byte[] zippedDatas = Arrays.copyOfRange(dictData, offset + 16 + lengthOfEncrypt, offset + 16 + lengthOfBlock);
        byte[] decrypDatas = decryptToByte(encryptedDatas);

        byte[] fullDatas = new byte[decrypDatas.length + zippedDatas.length];
        System.arraycopy(decrypDatas, 0, fullDatas, 0, decrypDatas.length);
        System.arraycopy(zippedDatas, 0, fullDatas, decrypDatas.length, zippedDatas.length);
        byteBlock = decompressGzip(fullDatas);
        indexBlock = offset;
        String str = new String(byteBlock, "UTF-8");

        // Finding the keyword here is case-sensitive, while the prefix check below is not.
        int i = str.indexOf("#" + keyWord);
        if (i != -1) {
            str = str.substring(i + 1);
            // '##' inside content is hidden as '**' so the split on '#' only separates entries,
            // and it is turned back afterwards. Any '**' already in an entry also comes back as
            // '##'.
            str = str.replaceAll(Pattern.quote("##"), "**");
            String[] strArray = str.split(Pattern.quote("#"));
            for (i = 0; i < strArray.length; i++) {
                strArray[i] = strArray[i].replaceAll(Pattern.quote("**"), "##");
                final String[] words = strArray[i].split(Pattern.quote("^"));
                // Stops at the first word without the prefix, so only an unbroken run of matches
                // is returned. Every entry must contain '^', or words[1] throws.
                if (!words[0].toLowerCase().startsWith(keyWord.toLowerCase())) {
                    break;
                } else {
                    final WordModel model = new WordModel();
                    model.setDictID(dictID);
                    model.setWord(words[0]);
                    model.setContent(words[1]);
                    if (DataBaseHelper.checkExistBookmark(words[0], dictID)) {
                        model.setBookMark(1);
                    } else {
                        model.setBookMark(0);
                    }
                    list.add(model);
                    // The test is > 30, so 31 entries are kept, and indexLoadMore points at the
                    // next unread entry.
                    if (list.size() > 30) {
                        indexLoadMore = i + 1;
                        break;
                    }
                }
            }

            boolean check = true;
            // Another block is read only while fewer than 30 entries have been found. A result of
            // exactly 30 stops here without updating indexLoadMore.
            while (list.size() < 30 && check) {
                offset = offset + lengthOfBlock + 16;
                offsetLoadMore = offset;
                // Reaching the end of the data ends the search with whatever was collected.
                if (offset >= dictData.length) {
                    return list;
                }
                byteofZipSize = Arrays.copyOfRange(dictData, offset, offset + 8);
                byteofEncrypSize = Arrays.copyOfRange(dictData, offset + 8, offset + 16);
                lengthOfBlock = (int) convertByteToLong(byteofZipSize);
                lengthOfEncrypt = (int) convertByteToLong(byteofEncrypSize);
                encryptedDatas = Arrays.copyOfRange(dictData, offset + 16, offset + 16 + lengthOfEncrypt);
                zippedDatas = Arrays.copyOfRange(dictData, offset + 16 + lengthOfEncrypt, offset + 16 + lengthOfBlock);
                decrypDatas = decryptToByte(encryptedDatas);

                fullDatas = new byte[decrypDatas.length + zippedDatas.length];
                System.arraycopy(decrypDatas, 0, fullDatas, 0, decrypDatas.length);
                System.arraycopy(zippedDatas, 0, fullDatas, decrypDatas.length, zippedDatas.length);
                byteBlock = decompressGzip(fullDatas);
                indexBlock = offset;
                str = new String(byteBlock, "UTF-8");
                // A following block starts with its first entry's '#', which is dropped so the
                // split does not produce an empty first element.
                str = str.substring(1);
                str = str.replaceAll(Pattern.quote("##"), "**");
                strArray = str.split(Pattern.quote("#"));
                for (i = 0; i < strArray.length; i++) {
                    strArray[i] = strArray[i].replaceAll(Pattern.quote("**"), "##");
                    final String[] words = strArray[i].split(Pattern.quote("^"));
                    if (!words[0].toLowerCase().startsWith(keyWord.toLowerCase())) {
                        check = false;
                        break;
                    } else {
                        final WordModel model = new WordModel();
                        model.setDictID(dictID);
                        model.setWord(words[0]);
                        model.setContent(words[1]);
                        if (DataBaseHelper.checkExistBookmark(words[0], dictID)) {
                            model.setBookMark(1);
                        } else {
                            model.setBookMark(0);
                        }
                        list.add(model);
                        if (list.size() > 30) {
                            indexLoadMore = i + 1;
                            break;
                        }
                    }
                }

            }
        }
        return list;
    }

    /**
     * Reads the first 8 bytes as a little-endian long. For example {0x10,0,0,0,0,0,0,0} gives 16.
     * Fewer than 8 bytes throws BufferUnderflowException.
     */
    public static long convertByteToLong(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getLong();
    }

    /**
     * Continues a search from the block at offsetLoadMore, starting at indexLoadMore in that
     * block's entries counted from '#keyword'. It then crosses into following blocks the same way
     * searchWord does. It depends on an earlier searchWord or load-more call having set both
     * fields for the same keyword and dictionary. When the keyword is not found in that block, an
     * empty list is returned.
     */
    public static ArrayList<WordModel> searchWordLoadMore(Activity activity, String keyword, int dictID) throws Exception {
        String path = "";
        switch (dictID) {
            case 1:
                path = "et";
                break;
            case 2:
                path = "";
                break;
            case 3:
                path = "vv";
                break;
            case 4:
                path = "ee";
                break;
            case 5:
                path = "the";
                break;
            case 6:
                path = "gre";
                break;
            case 7:
                path = "sat";
                break;
            case 8:
                path = "toefl";
                break;
            case 9:
                path = "idiom";
                break;
            case 10:
                path = "voa";
                break;
            default:
                break;
        }
        ArrayList<WordModel> list = new ArrayList<>();
        if (dictType != dictID || (dictData == null || dictData.length == 0)) {
            try {
                dictType = dictID;
                InputStream inputStream = activity.getAssets().open(path + ".dat");
                dictData = new byte[inputStream.available()];
                inputStream.read(dictData, 0, dictData.length);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        int offset = offsetLoadMore;
        byte[] byteofZipSize = Arrays.copyOfRange(dictData, offset, offset + 8);
        byte[] byteofEncrypSize = Arrays.copyOfRange(dictData, offset + 8, offset + 16);
        lengthOfBlock = (int) convertByteToLong(byteofZipSize);
        lengthOfEncrypt = (int) convertByteToLong(byteofEncrypSize);
        byte[] encryptedDatas = Arrays.copyOfRange(dictData, offset + 16, offset + 16 + lengthOfEncrypt);
        byte[] zippedDatas = Arrays.copyOfRange(dictData, offset + 16 + lengthOfEncrypt, offset + 16 + lengthOfBlock);
        byte[] decrypDatas = decryptToByte(encryptedDatas);

        byte[] fullDatas = new byte[decrypDatas.length + zippedDatas.length];
        System.arraycopy(decrypDatas, 0, fullDatas, 0, decrypDatas.length);
        System.arraycopy(zippedDatas, 0, fullDatas, decrypDatas.length, zippedDatas.length);
        byteBlock = decompressGzip(fullDatas);
        indexBlock = offset;
        String str = new String(byteBlock, "UTF-8");
        int i = str.indexOf("#" + keyword);
        if (i != -1) {
            str = str.substring(i + 1);
            str = str.replaceAll(Pattern.quote("##"), "**");
            String[] strArray = str.split(Pattern.quote("#"));
            // Skips the entries returned by the previous call.
            for (i = indexLoadMore; i < strArray.length; i++) {
                strArray[i] = strArray[i].replaceAll(Pattern.quote("**"), "##");
                final String[] words = strArray[i].split(Pattern.quote("^"));
                if (!words[0].toLowerCase().startsWith(keyword.toLowerCase())) {
                    break;
                } else {
                    final WordModel model = new WordModel();
                    model.setDictID(dictID);
                    model.setWord(words[0]);
                    model.setContent(words[1]);
                    if (DataBaseHelper.checkExistBookmark(words[0], dictID)) {
                        model.setBookMark(1);
                    } else {
                        model.setBookMark(0);
                    }
                    list.add(model);
                    if (list.size() > 30) {
                        indexLoadMore = i + 1;
                        break;
                    }
                }
            }

            boolean check = true;
            while (list.size() < 30 && check) {
                offset = offset + lengthOfBlock + 16;
                offsetLoadMore = offset;
                if (offset >= dictData.length) {
                    return list;
                }
                byteofZipSize = Arrays.copyOfRange(dictData, offset, offset + 8);
                byteofEncrypSize = Arrays.copyOfRange(dictData, offset + 8, offset + 16);
                lengthOfBlock = (int) convertByteToLong(byteofZipSize);
                lengthOfEncrypt = (int) convertByteToLong(byteofEncrypSize);
                encryptedDatas = Arrays.copyOfRange(dictData, offset + 16, offset + 16 + lengthOfEncrypt);
                zippedDatas = Arrays.copyOfRange(dictData, offset + 16 + lengthOfEncrypt, offset + 16 + lengthOfBlock);
                decrypDatas = decryptToByte(encryptedDatas);

                fullDatas = new byte[decrypDatas.length + zippedDatas.length];
                System.arraycopy(decrypDatas, 0, fullDatas, 0, decrypDatas.length);
                System.arraycopy(zippedDatas, 0, fullDatas, decrypDatas.length, zippedDatas.length);
                byteBlock = decompressGzip(fullDatas);
                indexBlock = offset;
                str = new String(byteBlock, "UTF-8");
                str = str.substring(1);
                str = str.replaceAll(Pattern.quote("##"), "**");
                strArray = str.split(Pattern.quote("#"));
                for (i = 0; i < strArray.length; i++) {
                    strArray[i] = strArray[i].replaceAll(Pattern.quote("**"), "##");
                    final String[] words = strArray[i].split(Pattern.quote("^"));
                    if (!words[0].toLowerCase().startsWith(keyword.toLowerCase())) {
                        check = false;
                        break;
                    } else {
                        final WordModel model = new WordModel();
                        model.setDictID(dictID);
                        model.setWord(words[0]);
                        model.setContent(words[1]);
                        if (DataBaseHelper.checkExistBookmark(words[0], dictID)) {
                            model.setBookMark(1);
                        } else {
                            model.setBookMark(0);
                        }
                        list.add(model);
                        if (list.size() > 30) {
                            indexLoadMore = i + 1;
                            break;
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Finds the one entry whose word equals keyWord exactly and case-sensitively, by searching for
     * '#keyWord^' in the block the index points to. It returns null when that block does not hold
     * it. It replaces byteBlock and indexBlock but does not move the load-more cursor.
     */
    public static WordModel searchWordSingle(Activity activity, String keyWord, int dictID) throws Exception {
        String path = "";
        switch (dictID) {
            case 1:
                path = "et";
                break;
            case 2:
                path = "";
                break;
            case 3:
                path = "vv";
                break;
            case 4:
                path = "ee";
                break;
            case 5:
                path = "the";
                break;
            case 6:
                path = "gre";
                break;
            case 7:
                path = "sat";
                break;
            case 8:
                path = "toefl";
                break;
            case 9:
                path = "idiom";
                break;
            case 10:
                path = "voa";
                break;
            default:
                break;
        }
        if (dictType != dictID || (dictData == null || dictData.length == 0)) {
            try {
                dictType = dictID;
                InputStream inputStream = activity.getAssets().open(path + ".dat");
                dictData = new byte[inputStream.available()];
                inputStream.read(dictData, 0, dictData.length);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String filename = activity.getFilesDir().getPath() + "/" + path;
        int offset = (int) ((MainActivity) activity).getWordListForKeyword(keyWord, (char) 13, (char) 10, false, filename + ".lxd");
        byte[] byteofZipSize = Arrays.copyOfRange(dictData, offset, offset + 8);
        byte[] byteofEncrypSize = Arrays.copyOfRange(dictData, offset + 8, offset + 16);
        lengthOfBlock = (int) convertByteToLong(byteofZipSize);
        lengthOfEncrypt = (int) convertByteToLong(byteofEncrypSize);
        byte[] encryptedDatas = Arrays.copyOfRange(dictData, offset + 16, offset + 16 + lengthOfEncrypt);
        byte[] zippedDatas = Arrays.copyOfRange(dictData, offset + 16 + lengthOfEncrypt, offset + 16 + lengthOfBlock);
        byte[] decrypDatas = decryptToByte(encryptedDatas);

        byte[] fullDatas = new byte[decrypDatas.length + zippedDatas.length];
        System.arraycopy(decrypDatas, 0, fullDatas, 0, decrypDatas.length);
        System.arraycopy(zippedDatas, 0, fullDatas, decrypDatas.length, zippedDatas.length);
        byteBlock = decompressGzip(fullDatas);
        indexBlock = offset;
        String str = new String(byteBlock, "UTF-8");

        int i = str.indexOf("#" + keyWord + "^");
        if (i == -1) {
            return null;
        } else {
            str = str.substring(i + 1);

            str = str.replaceAll(Pattern.quote("##"), "**");
            String[] strArray = str.split(Pattern.quote("#"));

            // Only the first entry after the match is needed, and its '##' sequences are put back
            // before it is split.
            strArray[0] = strArray[0].replaceAll(Pattern.quote("**"), "##");
            final String[] words = strArray[0].split(Pattern.quote("^"));
            final WordModel model = new WordModel();
            model.setDictID(dictID);
            model.setWord(words[0]);
            model.setContent(words[1]);
            if (DataBaseHelper.checkExistBookmark(words[0], dictID)) {
                model.setBookMark(1);
            } else {
                model.setBookMark(0);
            }
            return model;
        }
    }

    /**
     * Gunzips a whole byte array in 1 KB reads until read returns no more data. Input without a
     * valid gzip header throws from the GZIPInputStream constructor.
     */
    public static byte[] decompressGzip(byte[] compressed) throws Exception {
        ByteArrayInputStream bin = new ByteArrayInputStream(compressed);
        GZIPInputStream gzipper = new GZIPInputStream(bin);

        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while ((len = gzipper.read(buffer)) > 0)
            out.write(buffer, 0, len);

        gzipper.close();
        out.close();

        return out.toByteArray();
    }

    /**
     * Picks up to three short meanings from an entry's HTML. dictID 9 and 2 have their own
     * shortcuts first. The main loop cuts the text after each start marker up to the next marker
     * or '<', removes tags and trims non-letters from both ends. If nothing is found, the whole
     * text is used, and for dictID 2 the first bracketed part is removed first.
     */
    public static ArrayList<String> getListMeansVE(String paraphrse, int dictID) {
        ArrayList<String> listMean = new ArrayList<>();
        String paraphraseHtml = paraphrse;
        if (!TextUtils.isEmpty(paraphraseHtml)) {
            if (dictID == 9) {
                int x = paraphraseHtml.indexOf("");
                int y = paraphraseHtml.indexOf("");
                if (x >= 0) {
                    // Only when the second marker is at index 0 are the meanings between marker
                    // pairs before x collected. Otherwise the text before x is the single meaning.
                    if (y == 0) {
                        String txt = paraphraseHtml.substring(0, x);
                        int a = txt.indexOf("");
                        int b = txt.indexOf("", a);
                        if (a >= 0 && b == -1) {
                            String mean = txt.substring(a + 4, x).replaceAll("", "");
                            listMean.add(mean);
                        }
                        while (a >= 0 && b >= 0) {
                            String mean = txt.substring(a + 4, b).replaceAll("", "");
                            listMean.add(mean);
                            a = txt.indexOf("", b);
                            b = txt.indexOf("", a);
                            if (a > 0 && b == -1) {
                                String mean1 = txt.substring(a + 4, x).replaceAll("", "");
                                listMean.add(mean1);
                            }
                        }
                        return listMean;
                    } else {
                        listMean.add(paraphraseHtml.substring(0, x));
                        return listMean;
                    }
                }
            }

            if (dictID == 2) {
                // For dictID 2, text after the last marker is the meaning. A leading '-' means the
                // text before the first marker is the meaning instead.
                if (paraphraseHtml.indexOf("") >= 0) {
                    int x = paraphraseHtml.lastIndexOf("");
                    if (x >= 0) {
                        listMean.add(paraphraseHtml.substring(x + 4));
                        return listMean;
                    }
                } else if (paraphraseHtml.startsWith("-")) {
                    int x = paraphraseHtml.indexOf("");
                    if (x >= 0) {
                        listMean.add(paraphraseHtml.substring(0, x));
                        return listMean;
                    }
                }
                String html = paraphraseHtml;
                String hRegex = Pattern.quote("");
                html = html.replaceAll(hRegex, "");
                String hRegex1 = Pattern.quote("");
                paraphraseHtml = html.replaceAll(hRegex1, " ");
            }
            String firstSearch = "";
            int fromIndex = 0;
            if (dictID == 2) {
                firstSearch = "<FONT color=black>";
            }
            int x;
            while (true) {
                x = paraphraseHtml.indexOf(firstSearch, fromIndex);
                if (x >= 0) {
                    fromIndex = x + firstSearch.length();
                    String preCut = paraphraseHtml.substring(fromIndex);
                    int to = preCut.indexOf("");
                    if (to == -1) {
                        to = preCut.indexOf("<");
                    }
                    String cut;
                    if (to >= 0) {
                        cut = preCut.substring(0, to);
                    } else {
                        cut = preCut;
                    }
                    // Pieces that contain this marker are skipped.
                    if (cut.indexOf("") >= 0) {

                    } else {
                        int a = cut.indexOf("<");
                        int b = cut.indexOf(">", a);
                        while (a >= 0 && b >= 0) {
                            String txt = cut.substring(a, b + 1);
                            cut = cut.replaceAll(Pattern.quote(txt), "");
                            a = cut.indexOf("<");
                            b = cut.indexOf(">", a);
                        }
                        // Trims from both ends until a letter is found. A piece with no letters
                        // becomes empty and is not added.
                        while (cut.length() > 0 && !Character.isLetter(cut.charAt(0))) {
                            cut = cut.substring(1);
                        }

                        while (cut.length() > 0 && !Character.isLetter(cut.charAt(cut.length() - 1))) {
                            cut = cut.substring(0, cut.length() - 1);
                        }

                        if (!TextUtils.isEmpty(cut))
                            listMean.add(cut);

                        // The test is > 2, so at most three meanings are taken.
                        if (listMean.size() > 2) {
                            break;
                        }
                    }
                } else {
                    break;
                }
            }

            if (listMean.size() == 0) {
                if (dictID == 2) {
                    x = paraphraseHtml.indexOf("[");
                    int y = paraphraseHtml.indexOf("]", x);
                    if (x >= 0 && y >= 0) {
                        String txt = paraphraseHtml.substring(x, y + 1);
                        paraphraseHtml = paraphraseHtml.replaceAll(Pattern.quote(txt), "");
                    }
                    paraphraseHtml = paraphraseHtml.replaceAll("", "");
                    while (paraphraseHtml.length() > 0 && !Character.isLetter(paraphraseHtml.charAt(0))) {
                        paraphraseHtml = paraphraseHtml.substring(1);
                    }

                    while (paraphraseHtml.length() > 0 && !Character.isLetter(paraphraseHtml.charAt(paraphraseHtml.length() - 1))) {
                        paraphraseHtml = paraphraseHtml.substring(0, paraphraseHtml.length() - 1);
                    }
                }
                listMean.add(paraphraseHtml);
            }
        }
        return listMean;
    }

    /**
     * Built once. The list order is the order shown to the user, and each ID matches a case in the
     * search methods' switch. IDs 2 and 3 are not listed.
     */
    public static ArrayList<TypeDictModel> getListTypeDictionary() {
        if (listTypeDict == null) {
            listTypeDict = new ArrayList<>();
            listTypeDict.add(new TypeDictModel(1, "English - Thai - English", R.drawable.icon_type_dict_eng_viet));
            listTypeDict.add(new TypeDictModel(4, "WordNet", R.drawable.icon_type_dict_wordnet));
            listTypeDict.add(new TypeDictModel(8, "TOEFL", R.drawable.icon_type_dict_toefl));
            listTypeDict.add(new TypeDictModel(9, "Idiom", R.drawable.icon_type_dict_idiom));
            listTypeDict.add(new TypeDictModel(5, "Thesaurus", R.drawable.icon_type_dict_thesaurus));
            listTypeDict.add(new TypeDictModel(10, "VOA Word Book", R.drawable.icon_type_dict_voa));
            listTypeDict.add(new TypeDictModel(6, "", R.drawable.icon_type_dict_gre));
            listTypeDict.add(new TypeDictModel(7, "", R.drawable.icon_type_dict_sat));
        }
        return listTypeDict;
    }

    /**
     * Loads the recent VOA items from the "lastest_voa" preference on first use, or starts from an
     * empty result. Later calls return the cached object.
     */
    public static GetVoaDataResult getVoaDataResult(Activity activity) {
        if (voaDataResult == null) {
            String data = new SharedPref(activity).getString("lastest_voa", "");
            if (TextUtils.isEmpty(data)) {
                voaDataResult = new GetVoaDataResult();
            } else {
                voaDataResult = new Gson().fromJson(data, GetVoaDataResult.class);
            }
        }
        return voaDataResult;
    }

    public static ArrayList<VoaDataModel> getListVoa(Activity activity) {
        return getVoaDataResult(activity).getData();
    }

    /**
     * Moves the given item to the front, removing an earlier copy with the same id, keeps the
     * three newest and saves the result. With [A,B,C], adding B gives [B,A,C] and adding D then
     * gives [D,B,A]. The break right after remove keeps the for-each loop from continuing over the
     * changed list.
     */
    public static void updateListVoa(VoaDataModel model, Activity activity) {
        ArrayList<VoaDataModel> list = getVoaDataResult(activity).getData();
        for (VoaDataModel voa : list) {
            if (model.getId().equals(voa.getId())) {
                list.remove(voa);
                break;
            }
        }
        list.add(0, model);
        if (list.size() > 3) {
            list = new ArrayList<>(list.subList(0, 3));
        }
        // voaDataResult was set by the getVoaDataResult call above.
        voaDataResult.setData(list);
        String data = new Gson().toJson(voaDataResult);
        new SharedPref(activity).putString("lastest_voa", data);
    }

    public static void initDatas(Activity activity) {
    }

    /**
     * Copies the word and pronunciation and uses the first meaning as the flash card meaning. The
     * catch gives an empty meaning when the list is empty or missing. New cards start as not
     * learned (0).
     */
    public static FlashCardWord convertWordToFlashCardWord(WordModel model, int packID) {
        FlashCardWord word = new FlashCardWord();
        word.setPackId(packID);
        word.setWord(model.getWord());
        word.setPronunciation(model.getPronunciation());
        try {
            word.setVietnamesMean(model.getListMeans().get(0));
        } catch (Exception e) {
            word.setVietnamesMean("");
        }
        word.setIsLearned(0);
        return word;
    }

    /**
     * Returns an empty string for an ID that is not in the type list.
     */
    public static String getTypeDictName(int typeId) {
        ArrayList<TypeDictModel> list = getListTypeDictionary();
        for (TypeDictModel model : list) {
            if (model.getId() == typeId) {
                return model.getName();
            }
        }
        return "";
    }

    /**
     * Reads one entry's text by byte position. getOob is the block offset in dictData, getOib the
     * start offset within the decompressed block and getLength a byte count. The block is decoded
     * again only when it differs from indexBlock. Slicing bytes before decoding UTF-8 keeps the
     * offsets as byte positions. dictData must still hold the dictionary the item came from.
     */
    public static String getContent(WordModel item) throws Exception {
        if (indexBlock != item.getOob()) {
            byte[] byteofZipSize = Arrays.copyOfRange(dictData, item.getOob(), item.getOob() + 8);
            byte[] byteofEncrypSize = Arrays.copyOfRange(dictData, item.getOob() + 8, item.getOob() + 16);
            lengthOfBlock = (int) convertByteToLong(byteofZipSize);
            lengthOfEncrypt = (int) convertByteToLong(byteofEncrypSize);
            byte[] encryptedDatas = Arrays.copyOfRange(dictData, item.getOob() + 16, item.getOob() + 16 + lengthOfEncrypt);
            byte[] zippedDatas = Arrays.copyOfRange(dictData, item.getOob() + 16 + lengthOfEncrypt, item.getOob() + 16 + lengthOfBlock);
            byte[] decrypDatas = decryptToByte(encryptedDatas);
            byte[] fullDatas = new byte[decrypDatas.length + zippedDatas.length];
            System.arraycopy(decrypDatas, 0, fullDatas, 0, decrypDatas.length);
            System.arraycopy(zippedDatas, 0, fullDatas, decrypDatas.length, zippedDatas.length);
            byteBlock = decompressGzip(fullDatas);
            indexBlock = item.getOob();
        }

        byte[] content = Arrays.copyOfRange(byteBlock, item.getOib(), item.getOib() + item.getLength());
        return new String(content, "UTF-8");
    }

    /**
     * Compresses with zlib deflate, not gzip, so its output goes back through decompress, not
     * decompressGzip. The logged sizes are whole kilobytes from integer division.
     */
    public static byte[] compress(byte[] bytesToCompress) throws IOException {
        Deflater deflater = new Deflater();
        deflater.setInput(bytesToCompress);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(bytesToCompress.length);
        deflater.finish();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            int count = deflater.deflate(buffer);
            bos.write(buffer, 0, count);
        }
        bos.close();

        // Get the compressed data
        byte[] compressedData = bos.toByteArray();
        deflater.end();

        Log.e("Debug", "Original: " + bytesToCompress.length / 1024 + "");
        Log.e("Debug", "Compressed: " + compressedData.length / 1024 + "");
        return compressedData;
    }

    /**
     * The counterpart of compress: inflates until the stream reports it has finished, then logs
     * both sizes in bytes.
     */
    public static byte[] decompress(byte[] bytesToDecompress) throws IOException, DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytesToDecompress);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(bytesToDecompress.length);
        byte[] buffer = new byte[1024];
        while (!inflater.finished()) {
            int count = inflater.inflate(buffer);
            bos.write(buffer, 0, count);
        }
        bos.close();
        // Get the decompressed data
        byte[] decompressedData = bos.toByteArray();
        inflater.end();

        Log.e("Debug", "Original: " + bytesToDecompress.length);
        Log.e("Debug", "Uncompressed: " + decompressedData.length);
        return decompressedData;
    }

    /**
     * Tests for the two gzip magic bytes, 0x1f then 0x8b: GZIP_MAGIC is 0x8b1f, so its low byte
     * comes first. Arrays shorter than three bytes return false.
     */
    public static boolean checkIsZipData(byte[] compress) {
        return compress.length > 2
                && compress[0] == (byte) (GZIPInputStream.GZIP_MAGIC)
                && compress[1] == (byte) (GZIPInputStream.GZIP_MAGIC >> 8);
    }

    /**
     * Scales by densityDpi / 160. For example 10 dp at 480 dpi gives 30 px, rounded to the nearest
     * pixel.
     */
    public static int dpToPx(Activity activity, int dp) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        return Math.round(dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }


    /**
     * The dismiss listener is attached after show. The positive button's dismiss, or any other
     * dismissal, still reaches it.
     */
    public static void showDialogNoti(Activity activity, String title,
                                      String msg, DialogInterface.OnDismissListener dismissListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title).setMessage(msg)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
        dialog.setOnDismissListener(dismissListener);
    }

    /**
     * Hides the soft keyboard using the given view's window token. The view has to be attached to
     * a window for this to have an effect.
     */
    public static void hideKeyBoard(Activity activity, View editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * True only when there is an active network and it reports itself connected. No active network
     * gives null and false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Opens the app's store page through the market scheme and falls back to the web page when no
     * app handles that scheme. The flags keep the store page out of this app's back stack and open
     * it as its own document.
     */
    public static void rateApp(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    /**
     * Copies an asset to outFileName in 1 KB chunks. It returns the absolute path only when it
     * copied the file during this call. The result is null when the file already existed or an
     * IOException happened. The finally blocks close both streams even when the copy fails.
     */
    public static String copyBundledFile(Activity activity, String assetFileName, String outFileName) {
        String pathName = null;
        try {
            File file = new File(outFileName);
            if (!file.exists()) {
                InputStream inputStream = activity.getAssets().open(assetFileName);
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buf)) > 0) {
                            outputStream.write(buf, 0, bytesRead);
                        }
                    } finally {
                        outputStream.close();
                    }
                } finally {
                    inputStream.close();
                }
                pathName = file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathName;
    }

    public static boolean checkFileExist(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Sends the word as the subject and its raw content as the text with an HTML MIME type,
     * straight to startActivity without a chooser.
     */
    public static void shareTextHtml(Activity activity, WordModel model) {
        Intent s = new Intent(Intent.ACTION_SEND);
        s.setType("text/html");
        s.putExtra(Intent.EXTRA_SUBJECT, model.getWord());
        s.putExtra(Intent.EXTRA_TEXT, model.getContent());
        activity.startActivity(s);
    }

    /**
     * Falcon draws the activity's windows into a new PNG file, which is then offered through a
     * chooser as an image with the word as the subject.
     */
    public static void shareScreenshot(Activity activity, String word) {
        File file = Utils.getScreenshotFile(activity);
        Falcon.takeScreenshot(activity, file);

        Uri uri = Uri.fromFile(file);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_SUBJECT, word);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share, "Share Image"));
    }

    /**
     * Names the file from the current date with the format pattern plus ".png". A failure to
     * create the directory is rethrown as a RuntimeException.
     */
    protected static File getScreenshotFile(Activity activity) {
        File screenshotDirectory;
        try {
            screenshotDirectory = getScreenshotsDirectory(activity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.getDefault());
        String date = dateFormat.format(new Date());
        String screenshotName = date + ".png";
        return new File(screenshotDirectory, screenshotName);
    }

    /**
     * Uses the app's external Pictures directory when external storage is mounted, and otherwise
     * the private 'screens' directory. In both cases it adds a subfolder named after the package,
     * and it throws when that folder cannot be created.
     */
    private static File getScreenshotsDirectory(Context context) throws IllegalAccessException {
        String dirName = "screenshots_" + context.getPackageName();
        File rootDir;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            rootDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            rootDir = context.getDir("screens", Context.MODE_PRIVATE);
        }

        File directory = new File(rootDir, dirName);

        if (!directory.exists() && !directory.mkdirs()) {
            throw new IllegalAccessException("Unable to create screenshot directory " + directory.getAbsolutePath());
        }
        return directory;
    }

    /**
     * Extracts a zip asset by appending each entry name to location, so location must end with a
     * path separator. Directory entries are created as they appear. A file entry whose folder has
     * not been created yet fails when its output stream opens. File data is copied one byte at a
     * time.
     */
    public static void unzip(Activity activity, String zipFile, String location) throws IOException {
        File f = new File(location);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
        ZipInputStream zin = new ZipInputStream(activity.getAssets().open(zipFile));
        try {
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                String path = location + ze.getName();

                if (ze.isDirectory()) {
                    File unzipFile = new File(path);
                    if (!unzipFile.isDirectory()) {
                        unzipFile.mkdirs();
                    }
                } else {
                    FileOutputStream fout = new FileOutputStream(path, false);
                    try {
                        for (int c = zin.read(); c != -1; c = zin.read()) {
                            fout.write(c);
                        }
                        zin.closeEntry();
                    } finally {
                        fout.close();
                    }
                }

            }
        } finally {
            zin.close();
        }
    }

    /**
     * Returns false as soon as any ASCII letter a–z or A–Z appears and true otherwise. Null and
     * empty input also return true. For example "abc" gives false and "123" gives true.
     */
    public static boolean isThaiWord(String keyWord) {
        if (!TextUtils.isEmpty(keyWord)) {
            for (int i = 0; i < keyWord.length(); i++) {
                if (('a' <= keyWord.charAt(i) && 'z' >= keyWord.charAt(i)) || ('A' <= keyWord.charAt(i) && 'Z' >= keyWord.charAt(i))) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
