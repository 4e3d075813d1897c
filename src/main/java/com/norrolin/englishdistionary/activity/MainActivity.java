/*
 * Prepares the app when the activity is created and then runs a five-page home screen. onCreate
 * initialises the image loader, the three bundled databases, ads and notifications and shared
 * data, copies bundled data files into internal storage, and only then inflates the layout and
 * builds the UI. The bottom navigation bar and the ViewPager drive each other: a tab tap moves the
 * pager, and a page change updates the tab and refreshes or refocuses the page fragments, which
 * are cached in fields. Back presses go to the first page, then to the search fragment, then to a
 * once-a-day rating prompt, and finally to a double-press exit. Of the ad and notification
 * callbacks, only onNetworkChange has a body.
 */
package com.norrolin.englishdistionary.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.data.DataPhraseHelper;
import com.norrolin.englishdistionary.fragment.home.DiscoverFragment;
import com.norrolin.englishdistionary.fragment.home.FlashCardFragment;
import com.norrolin.englishdistionary.fragment.home.RecentFragment;
import com.norrolin.englishdistionary.fragment.home.SearchFragment;
import com.norrolin.englishdistionary.fragment.home.TranslateFragment;
import com.norrolin.englishdistionary.utils.SharedPref;
import com.norrolin.englishdistionary.utils.TimeUtils;
import com.norrolin.englishdistionary.utils.Utils;
import com.norrolin.ppclinkads.sample.android.Notifications.NotificationsHelper;
import com.norrolin.ppclinkads.sample.android.delegate.IMain;
import com.norrolin.ppclinkads.sample.android.delegate.IMediationAdHelper;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAd;
import com.norrolin.ppclinkads.sample.android.delegate.INativeAdMopub;
import com.norrolin.ppclinkads.sample.android.delegate.INativeExpressAd;
import com.norrolin.ppclinkads.sample.android.delegate.INotificationsHelper;
import com.norrolin.ppclinkads.sample.android.utils.AppDataManager;
import com.norrolin.ppclinkads.sample.android.utils.MediationAdHelper;
import com.norrolin.ppclinkads.sample.android.utils.ResourceManager;

import java.io.IOException;
import java.util.Date;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements INativeAd,
		INativeExpressAd, INativeAdMopub, INotificationsHelper,
		IMediationAdHelper, IMain {
	/**
	 * Assigned in onCreate, so getInstance returns whichever instance last ran onCreate, or null
	 * before any has.
	 */
	static MainActivity mActivity;
	SharedPref mPref;
	private static String TAG = "MainActivity";
	@BindView(R.id.bottom_navigation)
	AHBottomNavigation bottomNavigation;
	@BindView(R.id.view_pager)
	ViewPager viewPager;

	SearchFragment searchFragment;
	RecentFragment recentFragment;
	TranslateFragment translateFragment;
	FlashCardFragment flashCardFragment;
	DiscoverFragment discoverFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mPref = new SharedPref(this);

		// init image loader
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).build();
		// The shared ImageLoader is initialised here, before any fragment is created, so fragments
		// can use it from their first display.
		ImageLoader.getInstance().init(config);

		// The three helpers share one try block, so an IOException from an earlier helper skips
		// the helpers after it.
		try {
			new DataBaseHelper(this).createDataBase();
			new DataPhraseHelper(this).createDataBase();
			new DataFlashCardHelper(this).createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Ads start with isCallWhenOpenApp true, so NotificationsHelper.onStart runs only on this
		// launch path and not on the network-change path.
		initAds(true);
		Utils.initDatas(this);
		copyFile();
		// ButterKnife.bind must follow setContentView so the bound views exist, and initUI must
		// follow the bind because it uses bottomNavigation and viewPager directly.
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		initUI();
	}

	/**
	 * The premium flag passed to AppDataManager is always false here, yet the branch reads the
	 * flag back from AppDataManager, so its answer decides whether notifications and mediation ads
	 * are configured.
	 */
	public void initAds(boolean isCallWhenOpenApp) {
		boolean isPremiumUser = false;
		ResourceManager.getInstance().initResource(this);
		AppDataManager.getInstance().init(this, isPremiumUser);
		if (!AppDataManager.getInstance().getIsPremiumUser()) {
			if (isCallWhenOpenApp) {
				NotificationsHelper.getInstance().onStart();
			}
			NotificationsHelper.getInstance().configure(this);
			MediationAdHelper.getInstance().configure(this);
		}
	}

	/**
	 * Copies sixteen bundled files (each name with a .dat and an .lxd version) to the same names
	 * under getFilesDir(), where paths built from getFilesDir() can reach them. What happens when
	 * a target already exists depends on Utils.copyBundledFile.
	 */
	private void copyFile() {
		String strorageDirectory = getFilesDir().getPath();
		Log.e(TAG, strorageDirectory);
		String fileName = "ee.dat";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "et.dat";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "gre.dat";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "idiom.dat";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "sat.dat";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "the.dat";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "toefl.dat";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "voa.dat";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "ee.lxd";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "et.lxd";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "gre.lxd";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "idiom.lxd";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "sat.lxd";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "the.lxd";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "toefl.lxd";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);

		fileName = "voa.lxd";
		Utils.copyBundledFile(this, fileName, strorageDirectory + "/"
				+ fileName);
	}

	public static MainActivity getInstance() {
		return mActivity;
	}

	/**
	 * Adds the five tabs in the same order as the pager's pages 0 to 4, so a tab index and a page
	 * index always name the same screen.
	 */
	private void initUI() {
		bottomNavigation.addItem(new AHBottomNavigationItem("Search",
				R.drawable.icon_bottom_bar_search));
		bottomNavigation.addItem(new AHBottomNavigationItem("Recent",
				R.drawable.icon_bottom_bar_recent));
		bottomNavigation.addItem(new AHBottomNavigationItem("Translate",
				R.drawable.icon_bottom_bar_translate));
		bottomNavigation.addItem(new AHBottomNavigationItem("Flash Card",
				R.drawable.icon_bottom_bar_flash_card));
		bottomNavigation.addItem(new AHBottomNavigationItem("Discover",
				R.drawable.icon_bottom_bar_discover));
		bottomNavigation.setAccentColor(ContextCompat.getColor(this,
				R.color.colorPrimary));
		bottomNavigation.setInactiveColor(ContextCompat.getColor(this,
				R.color.colorInactive));

		// getItem creates each page fragment once and caches it in its field, so later page
		// changes reach the same instance the pager shows.
		FragmentPagerAdapter adapter = new FragmentPagerAdapter(
				getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					if (searchFragment == null) {
						searchFragment = new SearchFragment();
					}
					return searchFragment;

				case 1:
					if (recentFragment == null) {
						recentFragment = new RecentFragment();
					}
					return recentFragment;

				case 2:
					if (translateFragment == null) {
						translateFragment = new TranslateFragment();
					}
					return translateFragment;

				case 3:
					if (flashCardFragment == null) {
						flashCardFragment = new FlashCardFragment();
					}
					return flashCardFragment;

				case 4:
					if (discoverFragment == null) {
						discoverFragment = new DiscoverFragment();
					}
					return discoverFragment;
				}
				// Reached only for a position outside 0 to 4, which getCount of 5 never asks for;
				// the fragment made here is not cached in any field.
				return new SearchFragment();
			}

			@Override
			public int getCount() {
				return 5;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// A recreated activity gets its pages back from the fragment manager without
				// getItem, so the fields are also filled from the fragment the pager hands back.
				Fragment fragment = (Fragment) super.instantiateItem(container, position);
				switch (position) {
				case 0:
					searchFragment = (SearchFragment) fragment;
					break;
				case 1:
					recentFragment = (RecentFragment) fragment;
					break;
				case 2:
					translateFragment = (TranslateFragment) fragment;
					break;
				case 3:
					flashCardFragment = (FlashCardFragment) fragment;
					break;
				case 4:
					discoverFragment = (DiscoverFragment) fragment;
					break;
				}
				return fragment;
			}
		};

		// With five pages, an offscreen limit of 4 keeps every page alive, so the cached fragment
		// fields stay attached while the user switches pages.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The false flag updates the tab without calling its listener again, which would
				// otherwise move the pager and loop back here.
				bottomNavigation.setCurrentItem(position, false);
				// Only the search page keeps focus; search, recent and translate lose focus
				// whenever another page is shown.
				if (position == 0) {
					if (searchFragment != null) {
						searchFragment.requestFocus();
					}
				} else {
					if (searchFragment != null) {
						searchFragment.clearFocus();
					}
				}
				if (position != 1) {
					if (recentFragment != null) {
						recentFragment.clearFocus();
					}
				}

				if (position != 2) {
					if (translateFragment != null) {
						translateFragment.clearFocus();
					}
				}
				// Each page refreshes when shown: page 0 the search fragment, page 1 the recent
				// list, page 3 the flash cards, page 4 the discover pager. Page 2 (translate) has
				// no refresh step.
				if (position == 1) {
					if (recentFragment != null) {
						recentFragment.refreshData();
					}
				} else if (position == 0) {
					if (searchFragment != null) {
						searchFragment.refreshData();
					}
				}

				else if (position == 3) {
					if (flashCardFragment != null) {
						flashCardFragment.refreshData();
					}
				}
				if (position == 4) {
					if (discoverFragment != null) {
						discoverFragment.setupViewPager();
					}

				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		bottomNavigation
				.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
					@Override
					public boolean onTabSelected(int position,
							boolean wasSelected) {
						// The bound of 5 matches the number of pages; returning true accepts the
						// tab selection.
						if (position < 5) {
							viewPager.setCurrentItem(position, true);
						}
						return true;
					}
				});

	}

	/**
	 * The one-argument setCurrentItem goes through the tab listener, which moves the pager to page
	 * 2. The text reaches the fragment only if the translate fragment already exists; otherwise it
	 * is dropped.
	 */
	public void gotoTranslate(String translate, String language) {
		bottomNavigation.setCurrentItem(2);
		if (translateFragment != null) {
			translateFragment.gotoTranslate(translate, language);
		}
	}

	public void gotoFlashCard() {
		bottomNavigation.setCurrentItem(3);
	}

	/**
	 * isDoubleBack marks that one back press happened within the last 2000 ms. The timer clears
	 * the mark and is created once, then reused.
	 */
	boolean isDoubleBack = false;
	CountDownTimer countDownTimer;

	@Override
	public void finishActivity(int requestCode) {
		super.finishActivity(requestCode);
	}

	/**
	 * Returns true when the app is already marked as rated, or when today's yyyy/MM/dd string
	 * equals the stored date_rate. Otherwise it shows the dialog and returns false, so that back
	 * press ends there. Any dismissal, after OK or cancel, stores today's date, so the prompt
	 * shows at most once per day until OK sets is_rate_app.
	 */
	boolean showRateApp() {
		if (!mPref.getBoolean("is_rate_app", false)) {
			final String str = mPref.getString("date_rate", "");
			final String now = TimeUtils.convertDateToString(new Date(),
					"yyyy/MM/dd");
			if (!str.equals(now)) {
				showAlertDialog(R.string.rate, R.string.rate_content,
						R.string.rate_ok, R.string.rate_cancal,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Utils.rateApp(MainActivity.this);
								mPref.putBoolean("is_rate_app", true);
							}
						}, new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								mPref.putString("date_rate", now);
							}
						});
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Search regains focus after a resume only when the pager is on the first page, which
		// matches what onPageSelected does.
		if (viewPager != null && viewPager.getCurrentItem() == 0) {
			if (searchFragment != null) {
				searchFragment.requestFocus();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// From any other page, back only returns to page 0. The later steps apply only on the
		// search page.
		if (viewPager != null && viewPager.getCurrentItem() > 0) {
			viewPager.setCurrentItem(0, true);
			return;
		}
		// The search fragment can consume the press itself; a true result stops the exit handling.
		if (viewPager != null && searchFragment != null
				&& searchFragment.onBackPress()) {
			return;
		}
		// Example: a first press sets isDoubleBack and starts the 2000 ms timer. A second press
		// within that time calls System.exit. After 2000 ms, onFinish resets the flag and the next
		// press counts as a first press again.
		if (showRateApp()) {
			if (!isDoubleBack) {
				isDoubleBack = true;
				showToastShort(R.string.text_back);
				if (countDownTimer == null) {
					countDownTimer = new CountDownTimer(2000, 2000) {
						@Override
						public void onTick(long l) {

						}

						@Override
						public void onFinish() {
							isDoubleBack = false;
						}
					};
				}
				// Cancelling before start restarts the full 2000 ms window even if the timer is
				// already running.
				countDownTimer.cancel();
				countDownTimer.start();
			} else {
				System.exit(0);
			}
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is cancelled so its onFinish cannot run after the activity is gone.
		MediationAdHelper.getInstance().onDestroy();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	public void onClickBannerAd() {
	}

	@Override
	public void onClickForceShowInterstitialAll() {

	}

	@Override
	public void onClickForceShowInterstitialImageOnly() {

	}

	@Override
	public void onClickForceShowInterstitialVideoOnly() {

	}

	@Override
	public void onClickShowInterstitialConstaintServer() {

	}

	@Override
	public void onBannerAdLoaded(View bannerView) {

	}

	@Override
	public void onGetBannerError() {

	}

	@Override
	public void onClickNativeMopubAd() {

	}

	@Override
	public void onClickRemoveAds() {

	}

	@Override
	public void onNetworkChange(boolean isNetworkOnline) {
		// Coming back online re-runs the ad setup with false, which configures the helpers again
		// without calling NotificationsHelper.onStart a second time.
		if (isNetworkOnline) {
			initAds(false);
		}
	}

	@Override
	public void onCompleteClickFullAds(boolean isClosed) {

	}

	@Override
	public void onLoadedNativeAdList(NativeAd ad) {

	}

	@Override
	public void setupNativeFBAds(boolean status) {

	}

	@Override
	public void setupNativeMopubAds(boolean status) {

	}

	@Override
	public void setupNativeAdmobAds(boolean status) {

	}

	@Override
	public void loadNativeAdFacebook() {

	}

	@Override
	public void loadNativeAdMopub() {

	}

	@Override
	public void loadNativeAdAdmob() {

	}

	@Override
	public void onClickNativeAdPopup() {

	}

	@Override
	public void onClickNativeAdList() {

	}

	@Override
	public void onLoadedNativeAdFacebook(NativeAd nativeAd, Ad ad) {

	}

	@Override
	public void onNativeAdMopubFail() {

	}

	@Override
	public void onNativeAdMopubLoaded(com.mopub.nativeads.NativeAd nativeAd) {

	}

	@Override
	public void onNativeExpressLoaded() {

	}

	@Override
	public void onNativeExpressFail() {

	}

	@Override
	public void onClickNativeAdmob() {

	}

	@Override
	public void onGetConfigSuccess() {

	}

	@Override
	public void userJustClickTryNowWithBonusData(JSONObject data) {

	}

	static {
		// Runs when the class is initialised, before any instance exists, so the native methods
		// below are bound to the library named native-lib before they can be called.
		System.loadLibrary("native-lib");
	}

	/**
	 * The body of this method and the two below comes from the native library loaded above; a
	 * missing symbol fails only when the method is called.
	 */
	public native long getWordListForKeyword(String keyword, char firstLineEnd,
			char secondLineEnd, boolean upper, String dicPath);

	public native String stringFromJNI();

	public native String parseHTMLEVString(String src);
}
