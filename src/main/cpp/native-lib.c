/*
 * native-lib: the block lookup MainActivity.getWordListForKeyword calls.
 * The .lxd index holds one line per block of the .dat word list, "lastHeadword<TAB>blockOffset",
 * each line ended by the two characters the caller passes (CR LF). The answer is the offset of the
 * first block whose last headword is not less than the keyword (ignoring ASCII case unless upper
 * is set), else the offset of the last block; -1 when the index can't be read.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

JNIEXPORT jlong JNICALL
Java_com_norrolin_englishdistionary_activity_MainActivity_getWordListForKeyword(
        JNIEnv *env, jobject thiz, jstring keywordString, jchar firstLineEnd, jchar secondLineEnd,
        jboolean upper, jstring dicPath) {
    const char *keyword = (*env)->GetStringUTFChars(env, keywordString, NULL);
    const char *path = (*env)->GetStringUTFChars(env, dicPath, NULL);
    jlong result = -1;
    FILE *file = fopen(path, "rb");
    if (file != NULL) {
        fseek(file, 0, SEEK_END);
        long size = ftell(file);
        fseek(file, 0, SEEK_SET);
        char *text = malloc(size + 1);
        if (text != NULL && fread(text, 1, size, file) == (size_t) size) {
            text[size] = '\0';
            char *line = text;
            while (line < text + size) {
                char *end = line;
                while (end < text + size
                        && !(end[0] == (char) firstLineEnd && end + 1 < text + size && end[1] == (char) secondLineEnd)) {
                    end++;
                }
                *end = '\0';
                char *tab = strchr(line, '\t');
                if (tab != NULL) {
                    *tab = '\0';
                    result = atoll(tab + 1);
                    int cmp = upper ? strcmp(line, keyword) : strcasecmp(line, keyword);
                    if (cmp >= 0) {
                        break;
                    }
                }
                line = end + 2;
            }
        }
        free(text);
        fclose(file);
    }
    (*env)->ReleaseStringUTFChars(env, keywordString, keyword);
    (*env)->ReleaseStringUTFChars(env, dicPath, path);
    return result;
}
