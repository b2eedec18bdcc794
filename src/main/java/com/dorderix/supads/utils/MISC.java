/*
 * Keeps app-wide ad, popup, policy and ad-score settings in static fields. They start with
 * defaults, and applyConfig overwrites them from a JSON document with optional "adSetting" and
 * "supads" sections; parseConfig is the string entry point. showAdScoreDialog builds the score
 * dialog from watchScores and exchangeTiers and wires its buttons to listener objects that share
 * one AdScoreDialog instance. setupAdScoreView makes a trigger view visible only when
 * adScoreEnabled and adSettingsLoaded are both true, so configuration has to be applied before
 * views are set up. The remaining helpers read asset text and manifest metadata, test the
 * debuggable flag and open the two policy links with a view intent.
 */
package com.dorderix.supads.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorderix.supads.activity.AdScoreCloseListener;
import com.dorderix.supads.activity.AdScoreDialog;
import com.dorderix.supads.activity.AdScoreExchangeListener;
import com.dorderix.supads.activity.AdScoreWatchListener;
import com.dorderix.supads.activity.MainActivity;
import com.fenlatec.effecteditor.R;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MISC {

	/**
	 * Default that applyConfig replaces with the "policyDialog" flag from the supads section.
	 */
	public static boolean policyDialogEnabled = true;
	public static long lastPopupTime;
	public static String privacyPolicyUrl = "http://203.0.113.10/pp";
	public static String userAgreementUrl = "http://203.0.113.10/ua";
	public static String vipServiceText = "";

	public static Class<?> mainActivityClass = MainActivity.class;

	public static long lastAdEventTime = -10000 * 100;

	/**
	 * Comment popup limits are read from popupCommentEveryday, popupCommentChance (a double) and
	 * popupCommentSince; the VIP fields below follow the same pattern with "popupVip" keys.
	 */
	public static int popupCommentDaily = 3;
	public static double popupCommentChance = 0.7;
	public static int popupCommentSince = 2;

	public static int popupVipDaily = 5;
	public static double popupVipChance = 0.15;
	public static int popupVipSince = 1;

	/**
	 * These three ids are matched in applyConfig against the adExceptionGlobal and
	 * adExceptionSingle lists; a match leaves adSettingsLoaded false.
	 */
	public static String exceptionGlobalOne;
	public static String exceptionGlobalTwo;
	public static String exceptionSingleId;

	public static String productCode = "f2b";

	public static boolean adScoreEnabled = false;
	// an ad is on screen
	public static boolean adShowing = false;
	public static int adClickedTimes = 0;

	/**
	 * Score per watch step. The dialog draws one progress column per entry. The array is replaced
	 * by the adScore "watch" array only while the feature is enabled.
	 */
	public static int[] watchScores = new int[]{12, 13, 14, 16, 18};
	/**
	 * Each tier is {duration in milliseconds, score needed}. The defaults run from 30 minutes for
	 * 10 points up to 6 hours for 56. A parsed tier whose JSON entry is not a two-element array
	 * stays null, and the dialog skips it.
	 */
	public static int[][] exchangeTiers = new int[][]{{1000 * 60 * 30, 10}, {1000 * 60 * 60, 16}, {1000 * 60 * 60 * 3, 32}, {1000 * 60 * 60 * 6, 56}};

	public static long initExpire = 0;
	public static int initScore = 0;

	public static int adEventFirstSkipTimes = 0;

	public static long reservedTimestamp = 0;

	/**
	 * Ten seconds by default, overwritten by the repeatOrderInterval key.
	 */
	public static int repeatOrderInterval = 1000 * 10;

	/**
	 * Maps event name to that event's raw JSON object, in the order the events were read.
	 */
	public static Map<String, JSONObject> adEventConfigs = new LinkedHashMap<>();
	/**
	 * Maps target id to the adSetting object of the same name; the first occurrence wins, and the
	 * value is null when adSetting has no object under that id.
	 */
	public static Map<String, JSONObject> adEventTargets = new LinkedHashMap<>();

	public static boolean adSplashFirst = false;

	public static long adDelayLoadMillis = 0;

	public static boolean adSettingsLoaded = false;

	public static boolean dialogFlagUnused = false;

	/**
	 * Maps a permission to the second element of its "require" pair. applyConfig never clears this
	 * map, so entries from earlier calls remain.
	 */
	public static Map<String, String> permissionRequirements = new HashMap<>();
	public static int permissionRepeat = 0;
	public static boolean permissionsChecked = false;

	public static boolean exceptionChecked = false;
	public static int launchCount = 0;



	/**
	 * The dialog cannot be cancelled by an outside touch or the back key, so dismissing it is left
	 * to the listeners. Its content view is set on the window after show(), and every control is
	 * built in code from the current static arrays.
	 */
	public static void showAdScoreDialog(Activity activity) {
		// Double-checked creation of the shared AdScoreDialog, so the listeners and refreshDialog
		// all act on one object across dialogs.
		if (AdScoreDialog.instance == null) {
			synchronized (AdScoreDialog.class) {
				if (AdScoreDialog.instance == null) {
					AdScoreDialog.instance = new AdScoreDialog();
				}
			}
		}
		AdScoreDialog scoreDialog = AdScoreDialog.instance;
		AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_Dialog_SupadsRound))
				.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
		Window window = dialog.getWindow();
		if (window != null) {
			window.setContentView(R.layout.supads_dialog_adscore);
			// A blank BitmapDrawable replaces the window's default background.
			window.setBackgroundDrawable(new BitmapDrawable());
			window.findViewById(R.id.supads_btn_adscore_close).setOnClickListener(new AdScoreCloseListener(scoreDialog, dialog));
			window.findViewById(R.id.supads_adscore_watch).setOnClickListener(new AdScoreWatchListener(scoreDialog, activity, dialog));

			// One column per watch step, each with a marker bar above a label
			Window progressWindow = dialog.getWindow();
			if (progressWindow != null) {
				Context context = progressWindow.getContext();
				float density = context.getResources().getDisplayMetrics().density;
				// Sizes are in dp scaled to pixels. For example, at density 2.0 the row is 360 px
				// wide; with five watch scores each cell is 72 px, with 7 px of padding.
				int markHeight = (int) (density * 10.0F);
				int labelHeight = (int) (20.0F * density);
				RelativeLayout progressLayout = progressWindow.findViewById(R.id.supads_adscore_prog);
				int totalWidth = (int) (density * 180.0F);
				int cellWidth = totalWidth / watchScores.length;
				int cellPadding = (int) (cellWidth * 0.1);
				// scoreRows lives on the shared instance, so rows left from an earlier dialog are
				// removed before new ones are added in step order.
				scoreDialog.scoreRows.clear();
				LinearLayout row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				for (int index = 0; index < watchScores.length; index++) {
					LinearLayout cell = new LinearLayout(context);
					LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
					cell.setOrientation(LinearLayout.VERTICAL);
					cell.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
					TextView markView = new TextView(context);
					LinearLayout.LayoutParams markParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, markHeight);
					TextView labelView = new TextView(context);
					LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, labelHeight);
					labelView.setGravity(Gravity.CENTER);
					labelView.setTextSize(14.0F);
					cell.addView(markView, markParams);
					cell.addView(labelView, labelParams);
					row.addView(cell, cellParams);
					// Each step's mark and label views are stored together in column order for the
					// shared dialog to update later.
					scoreDialog.scoreRows.add(new Pair(markView, labelView));
				}
				progressLayout.addView(row, rowParams);
			}

			// One row per exchange tier: icon, duration, needed score and action button
			Window exchangeWindow = dialog.getWindow();
			if (exchangeWindow != null) {
				Context context = exchangeWindow.getContext();
				float density = context.getResources().getDisplayMetrics().density;
				int rowPadding = (int) (3.0F * density);
				int margin = (int) (10.0F * density);
				int iconSize = (int) (24.0F * density);
				int buttonHeight = (int) (36.0F * density);
				int buttonWidth = (int) (density * 64.0F);
				LinearLayout consumeLayout = exchangeWindow.findViewById(R.id.supads_adscore_consume);
				int[] icons = {R.drawable.supads_ic_exchange_1, R.drawable.supads_ic_exchange_2,
						R.drawable.supads_ic_exchange_3, R.drawable.supads_ic_exchange_4};
				int tierIndex = 0;
				for (int[] tier : exchangeTiers) {
					// Tiers past the fourth reuse the last icon. The index moves on before the
					// null check, so a skipped tier still uses up its icon slot.
					int icon = icons[Math.min(3, tierIndex)];
					tierIndex++;
					if (tier != null && tier.length == 2) {
						LinearLayout tierRow = new LinearLayout(context);
						LinearLayout.LayoutParams tierRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						tierRow.setGravity(Gravity.CENTER_VERTICAL);
						tierRow.setOrientation(LinearLayout.HORIZONTAL);
						tierRow.setPadding(0, rowPadding, 0, rowPadding);
						ImageView iconView = new ImageView(context);
						LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
						iconView.setImageResource(icon);
						TextView durationView = new TextView(context);
						LinearLayout.LayoutParams durationParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						durationParams.leftMargin = margin;
						durationParams.weight = 1.0F;
						// formatDuration receives milliseconds, for example 1,800,000 for the
						// first default tier.
						durationView.setText(scoreDialog.formatDuration(tier[0]));
						durationView.setTextSize(14.0F);
						TextView needView = new TextView(context);
						LinearLayout.LayoutParams needParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						needParams.weight = 1.0F;
						needView.setText(String.format(activity.getString(R.string.supads_string_adscore_need),
								Integer.valueOf(tier[1])));
						needView.setTextSize(14.0F);
						needView.setGravity(Gravity.END);
						TextView actionView = new TextView(context);
						LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
						actionParams.leftMargin = margin;
						actionView.setBackgroundDrawable(activity.getResources()
								.getDrawable(R.drawable.supads_round_button_adscore));
						actionView.setText(R.string.supads_string_adscore_action);
						actionView.setTextColor(Color.WHITE);
						actionView.setTextSize(14.0F);
						actionView.setGravity(Gravity.CENTER);
						// The listener receives the tier array itself, with its duration and cost.
						actionView.setOnClickListener(new AdScoreExchangeListener(scoreDialog, tier, activity, dialog));
						tierRow.addView(iconView, iconParams);
						tierRow.addView(durationView, durationParams);
						tierRow.addView(needView, needParams);
						tierRow.addView(actionView, actionParams);
						consumeLayout.addView(tierRow, tierRowParams);
					}
				}
			}
			// Runs only after every progress cell and tier row exists, so the refresh can fill in
			// all of them.
			scoreDialog.refreshDialog(activity, dialog);
		}
	}

	/**
	 * A null view is ignored. When the feature is off, INVISIBLE hides the view but keeps its
	 * layout space; each click builds a new dialog.
	 */
	public static void setupAdScoreView(final Activity activity, View view) {
		if (view != null) {
			if (MISC.adScoreEnabled && MISC.adSettingsLoaded) {
				view.setVisibility(View.VISIBLE);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showAdScoreDialog(activity);
					}
				});
			} else {
				view.setVisibility(View.INVISIBLE);
			}
		}
	}



	/**
	 * Sizes the buffer from available() and reads the asset in a single read, decoding with the
	 * platform default charset. Any exception is printed and an empty string is returned.
	 */
	public static String readAssetText(AssetManager assetManager, String filePath) {
		String result = "";
		try (InputStream stream = assetManager.open(filePath)) {
			final byte[] buffer = new byte[stream.available()];
			stream.read(buffer);
			result = new String(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns defaultValue when the app has no metadata bundle, when the key is absent, or when
	 * the package lookup fails.
	 */
	public static String readMetaData(Context context, String key, String defaultValue) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData == null) {
				return defaultValue;
			}
			return info.metaData.getString(key, defaultValue);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return defaultValue;
		}
	}

	/**
	 * Any exception while reading the flags counts as not debuggable.
	 */
	public static boolean isDebuggable(Context context) {
		try {
			if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}



	/**
	 * Malformed JSON is printed and reported as false before any field changes.
	 */
	public static boolean parseConfig(String data) {
		try {
			JSONObject root = new JSONObject(data);
			return applyConfig(root);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns true once both sections are processed. A JSONException thrown part way returns
	 * false, but fields already assigned keep their new values.
	 */
	public static boolean applyConfig(JSONObject root) {
		try {
			// Without an adSetting object, every ad field keeps its previous value.
			if (root.optJSONObject("adSetting") != null) {
				JSONObject adSetting = root.optJSONObject("adSetting");

				Set<String> exceptGlobal = new HashSet<String>();
				if (adSetting != null && adSetting.has("adExceptionGlobal")) {
					String strExceptGlobal = adSetting.optString("adExceptionGlobal");
					// The global exception list is a single '#'-separated string, unlike the
					// single list, which is a JSON array.
					Collections.addAll(exceptGlobal, strExceptGlobal.split("#"));
				}
				Set<String> exceptSingle = new HashSet<String>();
				if (adSetting != null && adSetting.has("adExceptionSingle")) {
					JSONArray jExceptSingle = adSetting.optJSONArray("adExceptionSingle");
					if (jExceptSingle != null) {
						for (int i = 0; i < jExceptSingle.length(); ++i) {
							exceptSingle.add(jExceptSingle.optString(i));
						}
					}
				}

				if (adSetting != null && adSetting.has("adEventFirstSkipTimes")) {
					adEventFirstSkipTimes = adSetting.optInt("adEventFirstSkipTimes", 0);
				}

				// Delay is a number followed by a unit, e.g. "30min"
				if (adSetting.has("adDelayLoad")) {
					String adDelayLoadStr = adSetting.optString("adDelayLoad", "");
					adDelayLoadStr = adDelayLoadStr.trim();
					adDelayLoadStr = adDelayLoadStr.toLowerCase();
					Pattern pattern = Pattern.compile("^(\\d+)(sec|min|hour|day)$");
					Matcher matcher = pattern.matcher(adDelayLoadStr);
					if (matcher.matches()) {
						adDelayLoadMillis = Long.parseLong(matcher.group(1));
						switch (matcher.group(2)) {
							case "sec":
								adDelayLoadMillis *= 1000;
								break;
							case "min":
								adDelayLoadMillis *= 1000 * 60;
								break;
							case "hour":
								adDelayLoadMillis *= 1000 * 60 * 60;
								break;
							case "day":
								adDelayLoadMillis *= 1000 * 60 * 60 * 24;
								break;
						}
					}
				}

				// Both maps are emptied before any rebuild, so events from an earlier
				// configuration are gone even when an exception id matches and nothing is
				// reloaded.
				adEventConfigs.clear();
				adEventTargets.clear();
				// A global exclusion needs both global ids in the list; the single id excludes on
				// its own.
				if ((exceptGlobal.contains(exceptionGlobalOne) && exceptGlobal.contains(exceptionGlobalTwo))
						|| exceptSingle.contains(exceptionSingleId)) {
					adSettingsLoaded = false;
				} else {
					adSettingsLoaded = true;

					String[] adEventIDs = new String[]{
							"adEventFirst",
							"adEventSwitch",
							"adEventCreate",
							"adEventPostClick",
							"adEventTimer",
							"adEventScore",
							"adEventExit"};
					for (String event : adEventIDs) {
						if (adSetting.has(event)) {
							JSONObject adEvent = adSetting.optJSONObject(event);
							if (adEvent != null) {
								Iterator adEventIter = adEvent.keys();
								while (adEventIter.hasNext()) {
									String key = (String) adEventIter.next();
									// Only range keys such as "3-10" with max greater than min add
									// targets. A key like "5-5" adds none, but the whole event
									// object is still stored afterwards.
									Matcher keyPatternMatcher = Pattern.compile("^(\\d+)-(\\d+)$").matcher(key);
									if (keyPatternMatcher.matches()) {
										int min = Integer.parseInt(keyPatternMatcher.group(1));
										int max = Integer.parseInt(keyPatternMatcher.group(2));
										if (max > min) {
											String adTargets = adEvent.optString(key);
											// Target ids are '#'-separated; "a#b" registers the
											// adSetting objects named a and b.
											for (String targetID : adTargets.split("#")) {
												if (!adEventTargets.containsKey(targetID)) {
													adEventTargets.put(targetID, adSetting.optJSONObject(targetID));
												}
											}
										}
									}
								}
								adEventConfigs.put(event, adEvent);
							}
						}
					}
				}

				// Read whether or not an exception id matched.
				adSplashFirst = adSetting.optBoolean("adSplashFirst", adSplashFirst);
			}
			if (root.has("supads")) {
				JSONObject supads = root.optJSONObject("supads");
				policyDialogEnabled = supads.optBoolean("policyDialog", policyDialogEnabled);
				privacyPolicyUrl = supads.optString("pp", privacyPolicyUrl);
				userAgreementUrl = supads.optString("ua", userAgreementUrl);
				vipServiceText = supads.optString("vipServe", vipServiceText);

				try {
					// originalMainActivity is tried first. The first loadable name in the multi
					// list then overrides it, and a failed lookup leaves the previous class in
					// place.
					mainActivityClass = Class.forName(supads.optString("originalMainActivity"));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				// For example, "x.A#y.B" tries x.A, then y.B, and stops at the first class found;
				// empty pieces are skipped.
				for (String multiMainActivity : supads.optString("originalMainActivityMulti").split("#")) {
					if (!multiMainActivity.isEmpty()) {
						try {
							mainActivityClass = Class.forName(multiMainActivity);
							break;
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
				}

				if (supads.has("permissions")) {
					JSONObject permissions = supads.optJSONObject("permissions");
					permissionRepeat = permissions.optInt("repeat", permissionRepeat);
					if (permissions.has("require")) {
						JSONArray jsonRequires = permissions.optJSONArray("require");
						for (int i = 0; i < jsonRequires.length(); ++i) {
							// getJSONArray throws when an element is not an array, which aborts
							// applyConfig with false.
							JSONArray pair = jsonRequires.getJSONArray(i);
							if (pair != null && pair.length() == 2) {
								MISC.permissionRequirements.put(pair.getString(0), pair.getString(1));
							}
						}
					}
				}

				popupCommentDaily = supads.optInt("popupCommentEveryday", popupCommentDaily);
				popupCommentChance = supads.optDouble("popupCommentChance", popupCommentChance);
				popupCommentSince = supads.optInt("popupCommentSince", popupCommentSince);
				popupVipDaily = supads.optInt("popupVipEveryday", popupVipDaily);
				popupVipChance = supads.optDouble("popupVipChance", popupVipChance);
				popupVipSince = supads.optInt("popupVipSince", popupVipSince);
				productCode = supads.optString("productCode", productCode);
				repeatOrderInterval = supads.optInt("repeatOrderInterval", repeatOrderInterval);

				if (supads.has("adScore")) {
					JSONObject jsonAdScore = supads.getJSONObject("adScore");

					adScoreEnabled = jsonAdScore.optBoolean("enable", adScoreEnabled);

					initScore = jsonAdScore.optInt("initScore", initScore);
					initExpire = jsonAdScore.optLong("initExpire", initExpire);

					// When the feature is disabled, watch and exchange are left alone and the
					// score event is dropped from adEventConfigs.
					if (adScoreEnabled) {
						JSONArray jsonWatch = jsonAdScore.optJSONArray("watch");
						if (jsonWatch != null) {
							watchScores = new int[jsonWatch.length()];
							for (int i = 0; i < watchScores.length; i++) {
								watchScores[i] = jsonWatch.optInt(i);
							}
						}

						JSONArray jsonExchange = jsonAdScore.optJSONArray("exchange");
						if (jsonExchange != null) {
							// The tier array is sized from the JSON array, so malformed entries
							// leave null slots rather than shrinking it.
							exchangeTiers = new int[jsonExchange.length()][];
							for (int i = 0; i < exchangeTiers.length; i++) {
								JSONArray jsonTier = jsonExchange.optJSONArray(i);
								if (jsonTier != null && jsonTier.length() == 2) {
									exchangeTiers[i] = new int[]{jsonTier.optInt(0), jsonTier.optInt(1)};
								}
							}
						}
					} else {
						adEventConfigs.remove("adEventScore");
					}
				}
			}
			return true;
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return false;
	}


	public static void openPrivacyPolicy(Context context) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MISC.privacyPolicyUrl));
		context.startActivity(browserIntent);
	}

	public static void openUserAgreement(Context context) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(MISC.userAgreementUrl));
		context.startActivity(browserIntent);
	}


	/**
	 * Handlers keyed by their Activity.
	 */
	public static Map<Activity, Handler> activityHandlers = new HashMap<Activity, Handler>();

}
