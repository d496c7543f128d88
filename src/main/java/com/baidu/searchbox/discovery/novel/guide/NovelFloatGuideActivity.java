/*
 * Hosts one floating guide, popup or dialog per launch in a translucent activity, chosen by the
 * "guide_type" string extra. onCreate sets up the window, reads the extras into fields and passes
 * the type to handleGuideType. That method either sets a content view, shows a builder or fragment
 * dialog, or calls finish(). For most types onCreate then fades the content background in to a dim
 * color. Most show methods wire their buttons and dismiss listeners to finish(), which records the
 * finish time on NovelBookShelfTab and suppresses the exit animation. Views that need host
 * lifecycle events join the listeners list, which onPause, onResume and onDestroy notify;
 * onDestroy also clears the list and unregisters the CloseGuideEvent subscriber added in onCreate.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.c.j.d0.j.g.a.n_2;
import c.c.j.d0.j.g.a.o_2;
import c.c.j.p0.ReaderShelfNovel;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.discovery.novel.cloudsync.ReaderCloudProgressData;
import com.baidu.searchbox.discovery.novel.newuser.ShareInfo;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelRecommendPopupView;
import com.baidu.searchbox.discovery.novel.shelfgroup.RecommendGroupInfo;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BaseDialog;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;
import com.baidu.searchbox.noveladapter.appframework.NovelBaseActivity;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import g.a.b.a.UiThreadUtils;

import i.c.j.d0.a1;
import i.c.j.d0.i0;
import i.c.j.d0.u0;
import i.c.j.f.h.b.d_2;
import i.c.j.f.q.b.c.h.NovelEvents;
import i.c.j.f.q.b.q_2;
import i.c.j.f0.a.ReadFlowStat;
import i.c.j.f0.a.ErrorLog;
import i.c.j.f0.a.k0.LottieLoader;
import i.c.j.f0.a.q0.d.FreeAdPrivilegeDialog;
import i.c.j.f0.a.q0.d.FreeAdRulesDialog;
import i.c.j.f0.a.t.g_2;
import i.c.j.f0.a.t.GoToShelfAfterTtsTask;
import i.c.j.f0.a.t.AddToShelfHandler;
import i.c.j.f0.a.t.TaskAdoptedView;
import i.c.j.f0.a.t.ShareView;
import i.c.j.h.n.NovelContext;
import i.c.j.z.c.NightModeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Translucent host activity that shows the guide or dialog selected by the "guide_type" extra.
 */

public class NovelFloatGuideActivity extends NovelBaseActivity {
    /**
     * Views that need host lifecycle callbacks. Within this class only showVipChargePopup adds to
     * it. onPause, onResume and onDestroy walk it in insertion order and skip null entries, and
     * onDestroy clears it after the last callback so no listener is kept past the activity.
     */
    public List<GuideLifecycleListener> listeners = new ArrayList();
    /**
     * Copied from the "is_litereader" extra, default false, before handleGuideType runs. Only the
     * jump button of showCloudProgressDialog reads it: true sends a JSON string through
     * runLiteCommand, false calls jumpToChapter with the chapter id and progress.
     */
    public boolean isLiteReader = false;
    /**
     * Read from the "extra_arraylist" parcelable list in onCreate and handed to showRecommendPopup
     * for the two book-list types. A null or empty list makes that popup set no content and log
     * nothing.
     */
    public ArrayList<RecommendGroupInfo> recommendGroups;
    /**
     * Set from the "reward_ad_data_info" extra only when the object is an f_2. A missing extra or
     * any other serializable object leaves it null, and showRewardAdSuccess then finishes at once.
     */
    public c.c.j.p0.j1.f_2 rewardAdInfo;
    /**
     * Log tag for the JSON failure paths in showReadFlowDialog and showCloudProgressDialog.
     */
    public static final String TAG = NovelFloatGuideActivity.class.getSimpleName();

    /**
     * This key is static, so every instance passes the same key to NovelEvents.register in onCreate
     * and to NovelEvents.unregister in onDestroy.
     */
    public static final Object LISTENER_KEY = new Object();

    /**
     * Callbacks a hosted view receives from this activity. Each one is invoked after the matching
     * super call, with the activity itself as host, so an implementation runs once the activity
     * has already paused, resumed or been destroyed.
     */
    public interface GuideLifecycleListener {

        void onHostPause(Activity host);

        void onHostResume(Activity host);

        void onHostDestroy(Activity host);
    }

    /**
     * Called only on the non-fullscreen path, when isSystemBarStyled() is true. The color here is the same one
     * the fade in onCreate ends on, so both agree once the fade completes.
     */
    public final void setupWindowStyle() {
        // One builder supplies both bars. build() is called twice with the same mode 1, dim color,
        // setLightIcons(false), no divider and enabled flag, and applySystemBarConfig then pushes
        // both styles to the window together.
        i.c.j.h.b.SystemBarConfig windowConfig = new i.c.j.h.b.SystemBarConfig(this);
        i.c.j.h.b.SystemBarConfig.BarStyle.Builder styleBuilder = new i.c.j.h.b.SystemBarConfig.BarStyle.Builder();
        styleBuilder.setMode(1);
        styleBuilder.setColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_color_a5000000));
        styleBuilder.setLightIcons(false);
        styleBuilder.setDivider(false);
        styleBuilder.setEnabled(true);
        windowConfig.setStatusBarStyle(styleBuilder.build());
        windowConfig.setNavigationBarStyle(styleBuilder.build());
        applySystemBarConfig(windowConfig);
    }

    /**
     * Order matters here. The window is set up first, then the extras are read, then
     * handleGuideType runs and may already call finish(). The fade and the NovelEvents.register call below
     * still run on an instance that is finishing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A null or empty type makes handleGuideType call finish() before any view is set.
        String mGuideType = intent.getStringExtra("guide_type");

        //是否全屏
        boolean isFullscreen = intent.getBooleanExtra("is_fullscreen", false);
        // requestWindowFeature has to run before any content view is set, which holds here because
        // handleGuideType comes later. Any Throwable is only printed, so the guide still opens.
        // setSystemBarStyled(false) keeps the fullscreen window from also getting the bar styling
        // of the else branch.
        if (isFullscreen) {
            try {
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Throwable s) {
                s.printStackTrace();
            }
            setSystemBarStyled(false);
        } else if (isSystemBarStyled()) {
            setupWindowStyle();
        }

        // Read as a Parcelable under the key "extra". handleGuideType casts it per case, for
        // example to NovelNewUserTaskData, ReaderCloudProgressData or ShareInfo. Cases that expect
        // text read the same key again with getStringExtra.
        Parcelable mExtra = intent.getParcelableExtra("extra");

        recommendGroups = intent.getParcelableArrayListExtra("extra_arraylist");
        Serializable rewardAdInfoObj = intent.getSerializableExtra("reward_ad_data_info");
        // The cast happens only when the object is an f_2; any other type stored under this key is
        // ignored.
        if (rewardAdInfoObj != null && rewardAdInfoObj instanceof c.c.j.p0.j1.f_2) {
            rewardAdInfo = (c.c.j.p0.j1.f_2) rewardAdInfoObj;
        }

        isLiteReader = intent.getBooleanExtra("is_litereader", false);
        handleGuideType(mGuideType, mExtra);

        // All four transition values are 0, so the activity appears without an enter animation.
        // finish() likewise passes 0, 0 to overridePendingTransition for the exit.
        BaseActivity.overrideNextTransition(0, 0, 0, 0);
        // && binds tighter than ||, so the test reads (none of the twelve listed types) ||
        // cloud_progress_dialog. The fade therefore runs for every type missing from the list,
        // including null and unknown types. For example group_book_list fades in, while
        // dialog-based types such as coupon_reminder or show_tts_jili_dialog keep a clear
        // background.
        if (!"disallow_offline".equals(mGuideType) &&
                !"coupon_reminder".equals(mGuideType) &&
                !"reward_ad_success_dialog".equals(mGuideType) &&
                !"buy_free_ad_auth_dlg".equals(mGuideType) &&
                !"buy_free_ad_auth_dlg_for_top_notice".equals(mGuideType) &&
                !"buy_free_ad_auth_rule_dlg".equals(mGuideType) &&
                !"stop_tts_for_goto_book_shelf_dlg".equals(mGuideType) &&
                !"show_legal_append_download_ad_dlg".equals(mGuideType) &&
                !"show_illegal_append_download_ad_dlg".equals(mGuideType) &&
                !"show_tts_jili_dialog".equals(mGuideType) &&
                !"show_tts_multi_roles_dialog".equals(mGuideType) &&
                !"buy_31_day_read_privilege_dlg".equals(mGuideType) || "cloud_progress_dialog".equals(mGuideType)) {
            // Fade the content's background in to the translucent dim color
            final ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
            // No duration is set, so ValueAnimator's default applies. Each frame maps the animated
            // fraction through ArgbEvaluator, which interpolates alpha, red, green and blue
            // separately.
            final ArgbEvaluator evaluator = new ArgbEvaluator();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The decor view is read again on every frame, so the lookup still finds the
                    // current child when a show method sets content after the animation has
                    // started. A decor view with no children skips the frame.
                    View root = getWindow().getDecorView();
                    if (root instanceof ViewGroup) {
                        ViewGroup rootViewGroup = (ViewGroup) root;
                        if (rootViewGroup.getChildCount() > 0) {
                            View child = rootViewGroup.getChildAt(0);
                            // Fraction 0 gives Color.TRANSPARENT and 1 gives novel_color_a5000000.
                            // At 0.5 each channel, alpha included, sits halfway between the two,
                            // so the dim rises smoothly to the color setupWindowStyle gives the
                            // system bars.
                            int color = (int) evaluator.evaluate(animation.getAnimatedFraction(), Color.TRANSPARENT, i.c.j.s0.g.NovelUtils.getColor(R.color.novel_color_a5000000));
                            child.setBackgroundColor(color);
                        }
                    }
                }
            });
            animator.start();
        }

        // Paired with NovelEvents.unregister(LISTENER_KEY) in onDestroy. The CloseGuideSubscriber instance is built with this
        // activity.
        NovelEvents.register(LISTENER_KEY, i.c.j.f.i.CloseGuideEvent.class, new i.c.j.f0.a.t.CloseGuideSubscriber(this));
    }

    @Override
    public void finish() {
        // super.finish() comes first. The static NovelBookShelfTab.sGuideFinishTime is then
        // overwritten on each call, so the last call wins. overridePendingTransition(0, 0) has to
        // follow finish() to replace the exit animation.
        super.finish();
        NovelBookShelfTab.sGuideFinishTime = System.currentTimeMillis();
        overridePendingTransition(0, 0);
    }

    /**
     * Back presses are consumed without calling super, so the guide closes only through its own
     * paths, such as buttons and dismiss listeners that call finish().
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners are told after super.onPause(); null entries are skipped, not removed.
        for (GuideLifecycleListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onHostPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (GuideLifecycleListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onHostResume(this);
        }
        q_2.b().k();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The order is notify, clear, unregister. Clearing after the loop lets every listener see
        // onHostDestroy. The unregister call uses the same static key that onCreate registered
        // with.
        for (GuideLifecycleListener l : listeners) {
            if (l == null) {
                continue;
            }
            l.onHostDestroy(this);
        }
        listeners.clear();
        NovelEvents.unregister(LISTENER_KEY);
    }

    @SuppressLint("PrivateResource")
    public final void handleGuideType(String guideType, Parcelable extra) {
        // Null and "" both count as empty, so a launch without a type finishes at once. The fade
        // and the event registration in onCreate still follow.
        if (TextUtils.isEmpty(guideType)) {
            finish();
            return;
        }
        switch (guideType) {
            case "complete_new_user_task": {
                //新用户任务
                NovelNewUserTaskData data = (NovelNewUserTaskData) extra;
                if (data == null) {
                    return;
                }
                NovelNewUserTaskView v = new NovelNewUserTaskView(this);
                v.setData(data);
                setContentView(v);
                break;
            }
            case "new_user_bonus": {
                if (extra == null) {
                    finish();
                    return;
                }
                // The bonus data is read, but no dialog is shown for it
                NovelNewUserBonusData data = (NovelNewUserBonusData) extra;
                break;
            }
            case "new_act_task_adopt_dlg": {
                // This case reads the "extra" key again as a String, so the text reaches
                // showGuideContent, which finishes when it is empty.
                Intent taskIntent = getIntent();
                if (taskIntent != null) {
                    showGuideContent(taskIntent.getStringExtra("extra"));
                } else {
                    finish();
                }
                break;
            }
            // Type 1 and type 2 choose both the popup data mode and which SharedPreferences
            // entries showRecommendPopup updates.
            case "group_book_list":
                showRecommendPopup(1, recommendGroups);
                break;
            case "recommend_book_list":
                showRecommendPopup(2, recommendGroups);
                break;
            case "show_tts_jili_dialog": {
                if (getIntent() == null) {
                    return;
                }
                // The dialog is built only with a deserialised o_2 payload. When the payload is
                // missing the method returns and no dialog is shown.
                o_2
                        jiliInfoData = (o_2) getIntent().getSerializableExtra("ttsJiliData");
                if (jiliInfoData == null) {
                    return;
                }
                // The reward dialog is a fragment shown through the support fragment manager with
                // an empty tag. Its host action receives this activity and the same payload that
                // goes into the dialog's arguments.
                i.c.j.f.q.d.TtsRewardVideoDialog dialog = new i.c.j.f.q.d.TtsRewardVideoDialog();
                Bundle args = new Bundle();
                args.putSerializable("ttsJiliData", jiliInfoData);
                dialog.setArguments(args);
                dialog.host = new i.c.j.f.q.a.TtsRewardVideoAction(this, jiliInfoData);
                dialog.show(getSupportFragmentManager(), "");
                break;
            }
            case "show_tts_multi_roles_dialog": {
                if (getIntent() == null) {
                    return;
                }
                n_2
                        ttsMultiRolesInfoData = (n_2) getIntent().getSerializableExtra("ttsMultiRolesInfoData");
                // canShowRewardAd defaults to false when the extra is absent and travels in the
                // dialog arguments next to the payload.
                boolean canShowRewardAd = getIntent().getBooleanExtra("canShowRewardAd", false);
                if (ttsMultiRolesInfoData == null) {
                    return;
                }
                i.c.j.f.q.d.TtsMultiRolesDialog dialog = new i.c.j.f.q.d.TtsMultiRolesDialog();
                Bundle args = new Bundle();
                args.putSerializable("ttsMultiRolesInfoData", ttsMultiRolesInfoData);
                args.putBoolean("canShowRewardAd", canShowRewardAd);
                dialog.setArguments(args);
                dialog.host = new i.c.j.f.q.a.TtsMultiRolesAction(this, ttsMultiRolesInfoData);
                dialog.show(getSupportFragmentManager(), "");

                break;
            }
            case "buy_free_ad_auth_rule_dlg": {
                // The rules dialog takes no extras. Only its host, a g_2 built with this activity,
                // links it back to the activity.
                FreeAdRulesDialog dialog = new FreeAdRulesDialog();
                dialog.host = new g_2(this);
                dialog.show(getSupportFragmentManager(), "");
                break;
            }
            case "buy_free_ad_auth_dlg_for_top_notice": {
                // The JSON string may be null and is passed to the dialog constructor unchanged.
                // This variant logs no show stat.
                String adJsonStr = getIntent().getStringExtra("buy_free_ad_auth_dlg_shelf_ad_auth_json");
                i.c.j.f0.a.q0.d.TopNoticeFreeAdPrivilegeDialog dialog = new i.c.j.f0.a.q0.d.TopNoticeFreeAdPrivilegeDialog(adJsonStr);
                dialog.host = new i.c.j.f0.a.t.b_2(this);
                dialog.show(getSupportFragmentManager(), "");
                break;
            }
            case "buy_free_ad_auth_dlg": {
                String adJsonStr = getIntent().getStringExtra("buy_free_ad_auth_dlg_shelf_ad_auth_json");
                // An empty or missing JSON selects the no-argument constructor, otherwise the
                // string constructor. The host e_2 receives the same string either way, possibly
                // null.
                FreeAdPrivilegeDialog dialog = TextUtils.isEmpty(adJsonStr) ? new FreeAdPrivilegeDialog() :
                        new FreeAdPrivilegeDialog(adJsonStr);
                dialog.host = new i.c.j.f0.a.t.e_2(this, adJsonStr);
                dialog.show(getSupportFragmentManager(), "");
                // Empty JSON logs a readpage event through i0.l. Present JSON logs a bookshelf
                // event through NovelEvents.stat.
                if (TextUtils.isEmpty(adJsonStr)) {
                    i0.l("show", "readpage", "popupyes");
                } else {
                    NovelEvents.stat("novel", "show", "bookshelf", "noad", "by", null, null, null);
                }
                break;
            }
            case "buy_31_day_read_privilege_dlg": {
                if (getIntent() == null) {
                    finish();
                    return;
                }
                // The "extra" string, possibly null, goes to ReadPrivilegeDialog in its arguments
                // under the same key. The show stat is logged right after show().
                String description = getIntent().getStringExtra("extra");
                i.c.j.f0.a.q0.d.ReadPrivilegeDialog dialog = new i.c.j.f0.a.q0.d.ReadPrivilegeDialog();
                dialog.host = new i.c.j.f0.a.t.h_2(this);
                Bundle bundle = new Bundle();
                bundle.putString("extra", description);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "");
                i0.l("show", "readpage", "by");
                break;
            }
            case "buy_book_sale_bouns_dlg": {
                String parces = getIntent().getStringExtra("extra");
                // An empty payload finishes, and break skips the dialog entirely.
                if (TextUtils.isEmpty(parces)) {
                    finish();
                    break;
                }
                // A literal "null" in any letter case skips parsing but still reaches the dialog
                // below. A JSONException is only printed, so malformed JSON also opens the dialog.
                if (!TextUtils.isEmpty(parces) && !"null".equalsIgnoreCase(parces)) {
                    try {
                        JSONObject jsonObject = new JSONObject(parces);
                        jsonObject.optString("act_name");
                        jsonObject.optString("act_subtitle");
                        jsonObject.optString("act_rule");
                        jsonObject.optString("beans");
                        jsonObject.optString("price");
                        jsonObject.optString("validity_period");
                        jsonObject.optLong("expire_time");
                        jsonObject.optString("bean_doc");
                        jsonObject.optInt("affordable");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // BookSaleBonusDialog receives the raw string under "extra" in its arguments, not
                // the parsed object.
                i.c.j.f0.a.q0.d.BookSaleBonusDialog dialog = new i.c.j.f0.a.q0.d.BookSaleBonusDialog();
                dialog.host = new i.c.j.f0.a.t.f_2(this);
                Bundle bundle = new Bundle();
                bundle.putString("extra", parces);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "");
                break;
            }
            case "add_shelf_short_cut_result_sucess": {
                showShelfShortcutSuccess();
                break;
            }
            case "add_shelf_short_cut_result_unknown": {
                showShelfShortcutUnknown();
                break;
            }
            // Both shelf guides share one layout. showShelfGuide picks the texts and image from
            // the type and forwards the type as from.
            case "shelf_group_guide":
                showShelfGuide("shelf_group_guide");
                break;
            case "shelf_position_guide":
                showShelfGuide("shelf_position_guide");
                break;
            case "add_to_shelf_dlg": {
                // showAddToShelfDialog checks the intent for null again and finishes when bookinfo
                // is missing.
                Intent intent = getIntent();
                if (intent != null) {
                    showAddToShelfDialog(intent);
                } else {
                    finish();
                }
                break;
            }
            case "show_illegal_append_download_ad_dlg": {
                if (getIntent() == null) {
                    finish();
                    return;
                }
                // webUrl is final so the listeners below can capture it. It is handed to
                // d_2.m().g(false, webUrl) on the no-download path and in the install, cancel and
                // dismiss handlers.
                final String webUrl = getIntent().getStringExtra("webUrl");
                // This case passes false to both getFinishedDownload and getStatSource; the legal
                // case passes true to both.
                final i.c.j.f.j.f.a.g_2 appInfo = i.c.j.s0.g.NovelUtils.getFinishedDownload(false);
                // A null result, or an empty field b (the value inserted into the message),
                // finishes before any dialog appears.
                if (appInfo == null || TextUtils.isEmpty(appInfo.b)) {
                    finish();
                    i.c.j.d0.s0.d_2.m().g(false, webUrl);
                    return;
                }
                BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("安装提示");
                builder.setMessage(new StringBuilder("Hi~您下载的【").append(appInfo.b).append("】应用进度已完成，点击安装开始体验吧~").toString());

                builder.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        d_2 downloadTask = i.c.j.s0.g.NovelUtils.createInstallTask(appInfo.b, appInfo.c, appInfo.f, appInfo.g, appInfo.e, appInfo.d, appInfo.h,
                                c.c.j.d0.t.a.c_2.RETARGET.b);
                        downloadTask.d();
                        downloadTask.b();
                        // Here install leaves finishing to the dismiss listener, while the cancel
                        // button below calls finish() directly.
                        i.c.j.d0.s0.d_2.m().g(false, webUrl);
                        NovelEvents.stat(i.c.j.s0.g.NovelUtils.getStatSource(false), "click", "install_popup", "install", null, null, null, "");
                    }
                });
                // Two ARGB literals, night versus day. The same pair colors the legal variant's
                // positive button and the confirm buttons of the add-to-shelf views.
                builder.setPositiveTextColor(NightModeHelper.isNightMode() ? 0xFF773214 : 0xFFFF5519);
                builder.setNegativeButton("下次吧", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        i.c.j.d0.s0.d_2.m().g(false, webUrl);
                        NovelEvents.stat(i.c.j.s0.g.NovelUtils.getStatSource(false), "click", "install_popup", "cancel", null, null, null, "");
                    }
                });

                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                        i.c.j.d0.s0.d_2.m().g(false, webUrl);
                    }
                });

                builder.show();
                // The prompt count is saved only after show(): appInfo.i + 1 is stored for
                // appInfo.a, so a count of 2 becomes 3. Paths that finish early leave the count
                // unchanged.
                i.c.j.s0.g.NovelUtils.saveInstallPromptCount(appInfo.a, appInfo.i + 1);
                NovelEvents.stat(i.c.j.s0.g.NovelUtils.getStatSource(false), "show", "install_popup", "popup", null, null, null, "");
                break;
            }
            case "show_legal_append_download_ad_dlg": {
                if (getIntent() == null) {
                    finish();
                    return;
                }
                c.c.j.l0.a_2 bookInfo = null;
                boolean is_book_inited = false;
                // A failed cast or read is printed and leaves bookInfo null, which finishes below.
                // is_book_inited stays false if the exception happened before it was read.
                try {
                    bookInfo = (c.c.j.l0.a_2) getIntent().getSerializableExtra("bookinfo");
                    is_book_inited = getIntent().getBooleanExtra("is_book_inited", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bookInfo == null) {
                    finish();
                    return;
                }
                // The wrapper carries bookInfo.k as its extra. It is final, like isBookInited, so
                // both button listeners can capture it.
                final ReaderShelfNovel bookWrapper = new ReaderShelfNovel(bookInfo);
                bookWrapper.setExtra(bookInfo.k);
                final boolean isBookInited = is_book_inited;
                // With no finished download this case finishes without the AddToShelfHandler
                // hand-off and without a stat.
                final i.c.j.f.j.f.a.g_2 appInfo = i.c.j.s0.g.NovelUtils.getFinishedDownload(true);
                if (appInfo == null || TextUtils.isEmpty(appInfo.b)) {
                    finish();
                    return;
                }
                BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("安装提示");
                builder.setMessage(new StringBuilder("Hi~您下载的【").append(appInfo.b).append("】应用进度已完成，点击安装开始体验吧~").toString());

                builder.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        d_2 downloadTask = i.c.j.s0.g.NovelUtils.createInstallTask(appInfo.b, appInfo.c, appInfo.f, appInfo.g, appInfo.e, appInfo.d, appInfo.h,
                                c.c.j.d0.t.a.c_2.RETARGET.b);
                        downloadTask.d();
                        downloadTask.b();
                        // Unlike the illegal variant, the install and cancel buttons hand off to
                        // AddToShelfHandler with false and do not call finish() themselves. Only the dismiss
                        // listener finishes.
                        AddToShelfHandler.getInstance().handle(NovelFloatGuideActivity.this, false,
                                bookWrapper, isBookInited);
                        NovelEvents.stat(i.c.j.s0.g.NovelUtils.getStatSource(true), "click", "install_popup", "install", null, null, null, "");
                    }
                });
                builder.setPositiveTextColor(NightModeHelper.isNightMode() ? 0xFF773214 : 0xFFFF5519);
                builder.setNegativeButton("下次吧", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddToShelfHandler.getInstance().handle(NovelFloatGuideActivity.this, false,
                                bookWrapper, isBookInited);
                        NovelEvents.stat(i.c.j.s0.g.NovelUtils.getStatSource(true), "click", "install_popup", "cancel", null, null, null, "");
                    }
                });

                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });

                builder.show();
                // Same count update as the illegal variant, done only once the dialog is shown.
                i.c.j.s0.g.NovelUtils.saveInstallPromptCount(appInfo.a, appInfo.i + 1);
                NovelEvents.stat(i.c.j.s0.g.NovelUtils.getStatSource(true), "show", "install_popup", "popup", null, null, null, "");
                break;
            }
            case "show_vip_charge_popup_window": {
                if (getIntent() == null) {
                    return;
                }
                // showVipChargePopup reads its url, from, focus and bubble extras from this
                // intent.
                showVipChargePopup(getIntent());
                break;
            }
            case "cloud_progress_dialog":
                // The Parcelable extra is cast directly. showCloudProgressDialog then requires a
                // non-empty chapter title and book id.
                showCloudProgressDialog((ReaderCloudProgressData) extra);
                break;
            case "disallow_offline":
                showDisallowOfflineDialog();
                break;
            case "reward_ad_success_dialog":
                // Passes the field set in onCreate; showRewardAdSuccess finishes when it is null
                // or its a is empty.
                showRewardAdSuccess(rewardAdInfo);
                break;
            case "coupon_reminder": {
                Intent couponReminderIntent = getIntent();
                if (couponReminderIntent != null) {
                    String crMsg = couponReminderIntent.getStringExtra("extra");
                    showReadFlowDialog(crMsg);
                } else {
                    finish();
                }

                break;
            }
            case "add_to_book_shelf_success_4_web_dlg": {
                if (getIntent() != null) {
                    // Both add-to-shelf success types read the same
                    // "badd_to_book_shelf_success_json" key. The web type logs detail-page stats,
                    // while the other logs ubc-driven stats and checks u0.d before going to the
                    // shelf.
                    String addToBookShelfSuccess4WebJsonStr = getIntent().getStringExtra("badd_to_book_shelf_success_json");
                    showAddToShelfSuccess(addToBookShelfSuccess4WebJsonStr);
                }
                break;
            }
            case "add_to_book_shelf_success_dlg": {
                if (getIntent() != null) {
                    String addToBookShelfSuccessJsonStr = getIntent().getStringExtra("badd_to_book_shelf_success_json");
                    showAddToShelfWithUbc(addToBookShelfSuccessJsonStr);
                }
                break;
            }
            case "stop_tts_for_goto_book_shelf_dlg": {
                // showAddToShelfWithUbc starts this case with is_fullscreen true. The first button
                // only finishes. The second posts the shelf task with a 100 ms delay, calls
                // stopTts on ReaderController and finishes.
                int positiveColor = R.color.GC1;
                View.OnClickListener positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                };

                int negativeColor = R.color.NC1;
                View.OnClickListener negativeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inside the anonymous listener, `this` is the listener itself, so GoToShelfAfterTtsTask is
                        // built with the View.OnClickListener, not the activity.
                        UiThreadUtils.postDelayed(new GoToShelfAfterTtsTask(this), 100L);
                        c.c.j.l0.ReaderController.getInstance(NovelContext.getAppContext()).stopTts();
                        finish();
                    }
                };

                DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                };

                // Buttons are added in order: first the one with GC1 and positiveListener, then
                // the one with NC1 and negativeListener. The dismiss wrapper also finishes, so
                // every way out of this dialog closes the activity.
                BdDialog.Builder builder = new BdDialog.Builder();
                builder.title = "是否退出朗读";
                builder.setMessage("前往书架页将会退出朗读模式");
                builder.addButton(new BdDialog.ButtonItem("继续朗读", positiveColor, new i.c.j.h.v.PositiveButtonClickListener(positiveListener)));
                builder.addButton(new BdDialog.ButtonItem("前往书架", negativeColor, new i.c.j.h.v.ButtonClickListener(negativeListener)));
                builder.onDismissListener = new i.c.j.h.v.DialogDismissListener(onDismissListener);
                builder.show();

                break;
            }
            case "seven_free_share": {
                // A null extra finishes here. showShareDialog repeats the null check and also
                // requires five non-empty fields.
                if (extra == null) {
                    finish();
                    return;
                }
                ShareInfo shareInfo = (ShareInfo) extra;
                showShareDialog(shareInfo);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets the recommend popup as content, records when it was shown, marks BookListPopupState as
     * shown and logs a show stat whose page depends on type.
     */
    public final void showRecommendPopup(int type, ArrayList<RecommendGroupInfo> groups) {
        if (groups != null && groups.size() > 0) {
            NovelRecommendPopupView popupView = new NovelRecommendPopupView(this);
            popupView.setData(type, groups);
            setContentView(popupView);
            if (type == 1) {
                long now = System.currentTimeMillis();
                // Type 1 stores only its last-shown time. Type 2 stores its time and bumps a
                // counter, both in the private "novel_one_time_flags" preferences of the app
                // context.
                SharedPreferences.Editor editor = NovelContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
                editor.putLong("last_group_book_list_shown", now);
                editor.apply();
            } else if (type == 2) {
                long now = System.currentTimeMillis();
                SharedPreferences.Editor editor = NovelContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
                editor.putLong("last_recommend_book_list_shown", now);
                editor.apply();
                // Read then increment: a missing count reads as 0 and stores 1, and a stored 4
                // becomes 5. The count uses its own editor, separate from the timestamp write, and
                // apply() writes in the background.
                int showCount = NovelContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE)
                        .getInt("recommend_book_list_show_count", 0) + 1;
                SharedPreferences.Editor countEditor = NovelContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
                countEditor.putInt("recommend_book_list_show_count", showCount);
                countEditor.apply();
            }
            // Marked shown for either type once the content is set, before the stat.
            i.c.j.f0.a.f0.BookListPopupState.INSTANCE.setShown(true);
            String page = null;
            // Type 1 maps to booklist_guide_popup and type 2 to booklist_select_popup; any other
            // type would log with a null page.
            if (type == 1) {
                page = "booklist_guide_popup";
            } else if (type == 2) {
                page = "booklist_select_popup";
            }
            NovelEvents.stat("novel", "show", page, "popup", null, null, null);
        }
    }

    /**
     * Builds the VIP charge popup from intent extras. It locks portrait when needed, builds the
     * themed URL, inflates the container, styles the tip bar and registers the charge view for
     * host lifecycle events, then sets the content.
     */
    public final void showVipChargePopup(Intent intent) {
        // When isPortrait() is false, this forces portrait and calls setOrientationLocked(true).
        // Both close paths call setOrientationLocked(false) before finishing.
        final boolean isPortraitAlready = i.c.j.s0.g.NovelUtils.isPortrait();
        // A failure in setRequestedOrientation is only printed, and the orientation lock is still
        // taken.
        if (!isPortraitAlready) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            c.c.j.l0.ReaderController.getInstance(this).setOrientationLocked(true);
        }
        a1.a.f = false;
        String url = intent.getStringExtra("show_vip_charge_popup_window_url");
        final String nightMode = NightModeHelper.isNightMode() ? "night" : "day";
        String from = intent.getStringExtra("show_vip_charge_popup_window_from");
        final String notice = intent.getStringExtra("show_vip_charge_popup_window_focus");
        // The theme is appended with '&', so the incoming url is expected to carry a query
        // already. For example "...?a=1" becomes "...?a=1&theme=night" before addCommonParams adds
        // its parameters.
        url = url + "&theme=" + nightMode;
        url = i.c.j.h.i.NovelUrlUtils.addCommonParams(url);
        final String fromFinal = from;
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The decor view only supplies layout parameters. attachToRoot is false, and
        // setContentView at the end attaches the tree.
        final FrameLayout rootView = (FrameLayout) inflater.inflate(R.layout.novel_vip_charge_container, (ViewGroup) getWindow().getDecorView(), false);
        // A tap on the container outside the charge view unlocks orientation if this method locked
        // it, then finishes. The exception is the vip_after_ad1086 source with vip focus, both
        // matched ignoring case.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPortraitAlready) {
                    c.c.j.l0.ReaderController.getInstance(NovelFloatGuideActivity.this).setOrientationLocked(false);
                }
                //默认情况点击盒子区域可以关闭弹窗，但【1086弹窗vip卡tab】总是需要点击按钮才能关闭弹窗
                if ("vip_after_ad1086".equalsIgnoreCase(fromFinal) && "vip".equalsIgnoreCase(notice)) {
                    return;
                }
                finish();
            }
        });

        NovelVipChargeView voadView = (NovelVipChargeView) rootView.findViewById(R.id.novel_vip_charge);

        View bubbleView = rootView.findViewById(R.id.novel_tip_bar);
        // The tip bar is styled for every source. It becomes visible only when the 1086 vip check
        // below passes; otherwise it keeps the visibility the layout gives it.
        bindBubbleView(bubbleView);

        // Adding the charge view routes onHostPause, onHostResume and onHostDestroy to it.
        // onDestroy clears the list, so the reference does not outlive the activity.
        listeners.add(voadView);
        voadView.g(url);
        // The close listener mirrors the outside tap without the 1086 exception: it unlocks
        // orientation if it was locked here and finishes on every click.
        voadView.setOnCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //reset orientation
                if (!isPortraitAlready) {
                    c.c.j.l0.ReaderController.getInstance(NovelFloatGuideActivity.this).setOrientationLocked(false);
                }
                finish();
            }
        });
        String showBubbleChannel = intent.getStringExtra("show_vip_charge_popup_window_bubble");
        LinearLayout vipBubbleContainer = (LinearLayout) rootView.findViewById(R.id.vip_charge_bubble);
        // Only the "multidownload_label" channel reveals the bubble container, and only when the
        // layout has one.
        if (TextUtils.equals(showBubbleChannel, "multidownload_label") && vipBubbleContainer != null) {
            vipBubbleContainer.setVisibility(View.VISIBLE);
        }

        // The 1086 vip tab also shows the tip bar
        if ("vip_after_ad1086".equalsIgnoreCase(fromFinal)
                && "vip".equalsIgnoreCase(notice)) {
            bubbleView.setVisibility(View.VISIBLE);
        }

        setContentView(rootView);
    }

    public final void bindBubbleView(View root) {
        // All three ids are used without null checks, so the passed root must contain bubble_text,
        // bubble_arrow_down and bubble_bai_du_du.
        TextView bubbleText = (TextView) root.findViewById(R.id.bubble_text);
        bubbleText.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.NC176));
        bubbleText.setBackground(i.c.j.s0.g.NovelUtils.getDrawable(R.drawable.novel_vip_bubble_bg_drawable));

        ImageView arrowDown = (ImageView) root.findViewById(R.id.bubble_arrow_down);
        arrowDown.setBackground(i.c.j.s0.g.NovelUtils.getDrawable(R.drawable.novel_baidudu_vip_tip_right_bottom));

        ImageView baiDuDuImg = (ImageView) root.findViewById(R.id.bubble_bai_du_du);
        baiDuDuImg.setBackground(i.c.j.s0.g.NovelUtils.getDrawable(R.drawable.nvoel_baidudu_vip_guide));


    }

    public final View createReminderView(String msg) {
        // Inflated with the application context and the decor view as layout-params parent, not
        // attached. showReadFlowDialog and showDisallowOfflineDialog both use it as the dialog
        // body, with text1 set to msg.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        RelativeLayout container = (RelativeLayout) inflater.inflate(R.layout.novel_read_coupon_reminder, (ViewGroup) getWindow().getDecorView(), false);
        ((TextView) container.findViewById(R.id.text1)).setText(msg);
        return container;
    }

    /**
     * cr is never displayed; the message is a fixed string resource. cr is parsed as JSON and
     * handed to NovelContext.getInstance().runAction only on confirm.
     */
    public final void showReadFlowDialog(final String cr) {
        final String title = getString(R.string.read_flow_dialog_title);
        final String cancel = getString(R.string.read_flow_dialog_cancel);
        final String ok = getString(R.string.read_flow_dialog_confirm);

        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setView(createReminderView(getString(R.string.read_flow_dialog_main)));
        // Any dismissal finishes the activity, including a cancel, which setCancelable(true)
        // permits.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        BaseDialog b = builder.create();
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each button logs its click, dismisses the dialog and then calls finish(); the
                // dismiss listener above also calls finish().
                ReadFlowStat.log("click", "cancel_button");
                dialog.dismiss();
                finish();
            }
        });

        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty cr skips the action, but the confirm stat and finish() still run.
                // Malformed JSON or a failing runAction is logged under TAG with the exception
                // message.
                if (!TextUtils.isEmpty(cr)) {
                    try {
                        JSONObject backend = new JSONObject(cr);
                        NovelContext.getInstance().runAction(getApplicationContext(), backend);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
                ReadFlowStat.log("click", "confirm_button");
                dialog.dismiss();
                finish();
            }
        });

        b.show();
        // The show stat uses confirm_button as its value and is logged once per show.
        ReadFlowStat.log("show", "confirm_button");

    }

    /**
     * Empty or malformed JSON returns without calling finish(). Every view is null-checked, so
     * either layout chosen by i.c.j.d0.ScreenUtils.isPortrait() may omit any of these ids.
     */
    public final void showAddToShelfSuccess(String addToBookShelfSuccessJsonStr) {
        if (TextUtils.isEmpty(addToBookShelfSuccessJsonStr)) {
            return;
        }
        JSONObject addToBookShelfSuccessJsonObj = null;
        try {
            addToBookShelfSuccessJsonObj = new JSONObject(addToBookShelfSuccessJsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (addToBookShelfSuccessJsonObj == null) {
            return;
        }
        // optBoolean and optString fall back to false and "" for missing keys. In that case the
        // cancel and confirm stats are skipped, and gid would be empty.
        boolean isLegal = addToBookShelfSuccessJsonObj.optBoolean("isLegal");
        String gid = addToBookShelfSuccessJsonObj.optString("gid");

        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Portrait and landscape each have their own layout. Inflating with a null parent drops
        // the root's layout params, and setContentView(View) fills the window instead.
        final ViewGroup rootView = (ViewGroup) inflater.inflate(i.c.j.d0.ScreenUtils.isPortrait() ? R.layout.novel_add_to_shelf_dlg : R.layout.novel_add_to_shelf_dlg_hor, null);

        final ViewGroup guideBg = (ViewGroup) rootView.findViewById(R.id.shelf_pos_guide_bg);
        final TextView titleView = (TextView) rootView.findViewById(R.id.shelf_pos_guide_title);
        final TextView descView = (TextView) rootView.findViewById(R.id.shelf_pos_guide_desc);
        final LottieAnimationView animView = (LottieAnimationView) rootView.findViewById(R.id.novel_add_to_shelf_image);
        final TextView cancelBtn = (TextView) rootView.findViewById(R.id.novel_cancel_btn);
        final TextView confirmBtn = (TextView) rootView.findViewById(R.id.novel_confirm_btn);
        final View spaceLineHor = rootView.findViewById(R.id.novel_space_line_hor);
        final View spaceLineVer = rootView.findViewById(R.id.novel_space_line_ver);

        final View maskView = rootView.findViewById(R.id.v_night_mask);
        final View nightMaskHorView = rootView.findViewById(R.id.novel_space_line_hor_night_mask);
        final View nightMaskVerView = rootView.findViewById(R.id.novel_space_line_ver_night_mask);

        // The three night masks are visible only in night mode and gone otherwise.
        if (maskView != null) {
            maskView.setVisibility(NightModeHelper.isNightMode() ? View.VISIBLE : View.GONE);
        }
        if (nightMaskHorView != null) {
            nightMaskHorView.setVisibility(NightModeHelper.isNightMode() ? View.VISIBLE : View.GONE);
        }
        if (nightMaskVerView != null) {
            nightMaskVerView.setVisibility(NightModeHelper.isNightMode() ? View.VISIBLE : View.GONE);
        }

        if (titleView != null) {
            titleView.setText("已成功加入书架");
        }
        if (descView != null) {
            descView.setText("可在小说频道进入书架");
        }

        if (cancelBtn != null) {
            cancelBtn.setText("稍后再说");
        }
        if (confirmBtn != null) {
            confirmBtn.setText("前往书架");
        }

        // The light-mode button backgrounds are set only inside the guideBg check, so a layout
        // without that view leaves the buttons with their own backgrounds.
        if (guideBg != null) {
            guideBg.setBackgroundResource(NightModeHelper.isNightMode() ? R.drawable.novel_shelf_position_guide_bg_add_shelf_night : R.drawable.novel_shelf_position_guide_bg_add_shelf);
            if (!NightModeHelper.isNightMode()) {
                if (cancelBtn != null) {
                    cancelBtn.setBackgroundResource(R.drawable.novel_shelf_position_guide_bg_add_shelf_bt_left_light);
                }
                if (confirmBtn != null) {
                    confirmBtn.setBackgroundResource(R.drawable.novel_shelf_position_guide_bg_add_shelf_bt_right_light);
                }
            }
        }

        if (titleView != null) {
            titleView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));
        }
        if (descView != null) {
            descView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_desc_color));
        }
        if (cancelBtn != null) {
            cancelBtn.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));
        }
        if (confirmBtn != null) {
            confirmBtn.setTextColor(NightModeHelper.isNightMode() ? 0xFF773214 : 0xFFFF5519);
        }
        if (spaceLineHor != null) {
            spaceLineHor.setBackgroundColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_space_line_color));
        }
        if (spaceLineVer != null) {
            spaceLineVer.setBackgroundColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_space_line_color));
        }
        if (animView != null) {
            NovelContext.getAppContext();
            // The picture tint overlays the animation view with SRC_ATOP before the Lottie file is
            // loaded.
            animView.setColorFilter(i.c.j.s0.g.NovelUtils.getPictureTint(), PorterDuff.Mode.SRC_ATOP);

            // The animation name depends on night mode. An OutOfMemoryError is swallowed after
            // System.gc(), and setup of the buttons continues.
            LottieLoader lottieHelper = new LottieLoader();
            try {
                lottieHelper.load(this, getResources(),
                        animView, NightModeHelper.isNightMode() ? "novel_add_to_shelf_night" : "novel_add_to_shelf_light");
            } catch (OutOfMemoryError e) {
                System.gc();
            }

            if (c.c.j.l.HostInfo.Flavor.WANGMENG == c.c.j.l.HostInfo.Flavor.BAIDU) {
                i.c.j.a0.NovelUiHelper.playLottie(animView, "lottie/shelf/playing_shelf.json", "images/shelf/", 1.0F, 0, 0, null);
            }
        }

        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only legal books log the detail-page stat with gid. Both buttons finish
                    // regardless.
                    if (isLegal) {
                        NovelEvents.stat("novel", "click", "detail", "addedtoshelf_no", null, gid, null);
                    }
                    finish();
                }
            });
        }
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // `this` is the anonymous listener, so GoToShelfTask is built with it rather than with
                    // the activity.
                    UiThreadUtils.postDelayed(new i.c.j.f0.a.t.GoToShelfTask(this), 100L);
                    if (isLegal) {
                        NovelEvents.stat("novel", "click", "detail", "addedtoshelf_yes", null, gid, null);
                    }
                    finish();
                }
            });
        }

        setContentView(rootView);
    }

    /**
     * Variant of showAddToShelfSuccess driven by ubc fields in the JSON, with the same layout and
     * styling. Stats for books that are not legal go through ubcFrom, ubcPage and ubcValue, and
     * confirm branches on u0.d.
     */
    public final void showAddToShelfWithUbc(String addToBookShelfSuccessJsonStr) {
        if (TextUtils.isEmpty(addToBookShelfSuccessJsonStr)) {
            return;
        }
        JSONObject addToBookShelfSuccessJsonObj = null;
        try {
            addToBookShelfSuccessJsonObj = new JSONObject(addToBookShelfSuccessJsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (addToBookShelfSuccessJsonObj == null) {
            return;
        }
        boolean isLegal = addToBookShelfSuccessJsonObj.optBoolean("isLegal");
        // optString returns "" for a missing key, which makes the click handlers fall back to
        // NovelUtils.getStatSource(isLegal) as the source.
        String from = addToBookShelfSuccessJsonObj.optString("ubcFrom");
        String page = addToBookShelfSuccessJsonObj.optString("ubcPage");
        String value = addToBookShelfSuccessJsonObj.optString("ubcValue");
        String gid = addToBookShelfSuccessJsonObj.optString("gid");
        String cid = addToBookShelfSuccessJsonObj.optString("cid");
        boolean canUseNextSchemeForGotoShelf = addToBookShelfSuccessJsonObj.optBoolean("canUseNextSchemeForGotoShelf", true);

        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup rootView = (ViewGroup) inflater.inflate(i.c.j.d0.ScreenUtils.isPortrait() ? R.layout.novel_add_to_shelf_dlg : R.layout.novel_add_to_shelf_dlg_hor, null);

        final ViewGroup guideBg = (ViewGroup) rootView.findViewById(R.id.shelf_pos_guide_bg);
        final TextView titleView = (TextView) rootView.findViewById(R.id.shelf_pos_guide_title);
        final TextView descView = (TextView) rootView.findViewById(R.id.shelf_pos_guide_desc);
        final LottieAnimationView animView = (LottieAnimationView) rootView.findViewById(R.id.novel_add_to_shelf_image);
        final TextView cancelBtn = (TextView) rootView.findViewById(R.id.novel_cancel_btn);
        final TextView confirmBtn = (TextView) rootView.findViewById(R.id.novel_confirm_btn);
        final View spaceLineHor = rootView.findViewById(R.id.novel_space_line_hor);
        final View spaceLineVer = rootView.findViewById(R.id.novel_space_line_ver);
        // Final copies let the click listeners capture the parsed values.
        final String ubcFrom = from;
        final String ubcPage = page;
        final String ubcValue = value;
        final String gidFinal = gid;
        final String cidFinal = cid;

        final View maskView = rootView.findViewById(R.id.v_night_mask);
        final View nightMaskHorView = rootView.findViewById(R.id.novel_space_line_hor_night_mask);
        final View nightMaskVerView = rootView.findViewById(R.id.novel_space_line_ver_night_mask);

        if (maskView != null) {
            maskView.setVisibility(NightModeHelper.isNightMode() ? View.VISIBLE : View.GONE);
        }
        if (nightMaskHorView != null) {
            nightMaskHorView.setVisibility(NightModeHelper.isNightMode() ? View.VISIBLE : View.GONE);
        }
        if (nightMaskVerView != null) {
            nightMaskVerView.setVisibility(NightModeHelper.isNightMode() ? View.VISIBLE : View.GONE);
        }

        if (titleView != null) {
            titleView.setText("已成功加入书架");
        }
        if (descView != null) {
            descView.setText("可在小说频道进入书架");
        }

        if (cancelBtn != null) {
            cancelBtn.setText("稍后再说");
        }
        if (confirmBtn != null) {
            confirmBtn.setText("前往书架");
        }

        if (guideBg != null) {
            guideBg.setBackgroundResource(NightModeHelper.isNightMode() ? R.drawable.novel_shelf_position_guide_bg_add_shelf_night : R.drawable.novel_shelf_position_guide_bg_add_shelf);
            if (!NightModeHelper.isNightMode()) {
                if (cancelBtn != null) {
                    cancelBtn.setBackgroundResource(R.drawable.novel_shelf_position_guide_bg_add_shelf_bt_left_light);
                }
                if (confirmBtn != null) {
                    confirmBtn.setBackgroundResource(R.drawable.novel_shelf_position_guide_bg_add_shelf_bt_right_light);
                }
            }
        }

        if (titleView != null) {
            titleView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));
        }
        if (descView != null) {
            descView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_desc_color));
        }
        if (cancelBtn != null) {
            cancelBtn.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));
        }
        if (confirmBtn != null) {
            confirmBtn.setTextColor(NightModeHelper.isNightMode() ? 0xFF773214 : 0xFFFF5519);
        }
        if (spaceLineHor != null) {
            spaceLineHor.setBackgroundColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_space_line_color));
        }
        if (spaceLineVer != null) {
            spaceLineVer.setBackgroundColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_space_line_color));
        }
        final LottieLoader lottieHelper = new LottieLoader();
        if (animView != null) {
            NovelContext.getAppContext();
            animView.setColorFilter(i.c.j.s0.g.NovelUtils.getPictureTint(), PorterDuff.Mode.SRC_ATOP);

            try {
                lottieHelper.load(this, getResources(),
                        animView, NightModeHelper.isNightMode() ? "novel_add_to_shelf_night" : "novel_add_to_shelf_light");
            } catch (OutOfMemoryError e) {

                System.gc();
            }

            if (c.c.j.l.HostInfo.Flavor.WANGMENG == c.c.j.l.HostInfo.Flavor.BAIDU) {
                i.c.j.a0.NovelUiHelper.playLottie(animView, "lottie/shelf/playing_shelf.json", "images/shelf/", 1.0F, 0, 0, null);
            }
        }

        if (cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Legal books log the short addedtoshelf stat. Others log with ubcPage,
                    // ubcValue, gid and cid, and with ubcFrom or the fallback source.
                    if (isLegal) {
                        NovelEvents.stat("novel", "click", "addedtoshelf", "no", null);
                    } else {
                        NovelEvents.stat(!TextUtils.isEmpty(ubcFrom) ? ubcFrom : i.c.j.s0.g.NovelUtils.getStatSource(isLegal),
                                "click", ubcPage, "addedtoshelf_no", ubcValue, gidFinal, cidFinal);
                    }
                    finish();
                }
            });
        }
        if (confirmBtn != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When u0.d is true the confirm button neither posts the shelf task nor logs a
                    // stat. Instead it starts another instance of this activity, fullscreen, with
                    // the stop_tts_for_goto_book_shelf_dlg type.
                    if (u0.d) {
                        // While reading aloud, ask first whether to stop before going to the shelf
                        Intent stopTtsIntent = new Intent(i.c.c.a.AppRuntime.getAppContext(),
                                NovelFloatGuideActivity.class);
                        stopTtsIntent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                        stopTtsIntent.putExtra("is_fullscreen", true);
                        // FLAG_ACTIVITY_NEW_TASK is required because the start goes through the
                        // application context rather than an activity.
                        stopTtsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.c.c.a.AppRuntime.getAppContext().startActivity(stopTtsIntent);
                    } else {
                        // Here `this` is the listener, so GoToShelfAfterAddTask is built with it.
                        UiThreadUtils.postDelayed(new i.c.j.f0.a.t.GoToShelfAfterAddTask(this), 100L);

                        if (isLegal) {
                            NovelEvents.stat("novel", "click", "addedtoshelf", "yes", null);
                        } else {
                            NovelEvents.stat(!TextUtils.isEmpty(ubcFrom) ? ubcFrom : i.c.j.s0.g.NovelUtils.getStatSource(isLegal),
                                    "click", ubcPage, "addedtoshelf_yes", ubcValue, gidFinal, cidFinal);
                        }
                    }
                    // finish() runs in both branches, so this instance closes while the newly
                    // started instance, if any, shows its dialog.
                    finish();
                }
            });
        }

        setContentView(rootView);
    }

    /**
     * Only the masks and confirmBtn's text color are null-checked here, so both layouts must
     * contain every other id used. The buttons hand off to AddToShelfHandler with false or true and do not
     * finish the activity themselves.
     */
    public void showAddToShelfDialog(Intent aIntent) {
        if (aIntent == null) {
            finish();
            return;
        }
        // A missing bookinfo finishes; is_book_inited defaults to false when absent.
        c.c.j.l0.a_2 bookInfo = (c.c.j.l0.a_2) aIntent.getSerializableExtra("bookinfo");
        boolean is_book_inited = aIntent.getBooleanExtra("is_book_inited", false);

        if (bookInfo == null) {
            finish();
            return;
        }
        final ReaderShelfNovel bookWrapper = new ReaderShelfNovel(bookInfo);
        bookWrapper.setExtra(bookInfo.k);

        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup rootView = (ViewGroup) inflater.inflate(i.c.j.d0.ScreenUtils.isPortrait() ? R.layout.novel_add_to_shelf_dlg : R.layout.novel_add_to_shelf_dlg_hor, null);

        final ViewGroup guideBg = (ViewGroup) rootView.findViewById(R.id.shelf_pos_guide_bg);
        final TextView titleView = (TextView) rootView.findViewById(R.id.shelf_pos_guide_title);
        final TextView descView = (TextView) rootView.findViewById(R.id.shelf_pos_guide_desc);
        final LottieAnimationView animView = (LottieAnimationView) rootView.findViewById(R.id.novel_add_to_shelf_image);
        final TextView cancelBtn = (TextView) rootView.findViewById(R.id.novel_cancel_btn);
        final TextView confirmBtn = (TextView) rootView.findViewById(R.id.novel_confirm_btn);
        final View spaceLineHor = rootView.findViewById(R.id.novel_space_line_hor);
        final View spaceLineVer = rootView.findViewById(R.id.novel_space_line_ver);

        final View maskView = rootView.findViewById(R.id.v_night_mask);
        final View nightMaskHorView = rootView.findViewById(R.id.novel_space_line_hor_night_mask);
        final View nightMaskVerView = rootView.findViewById(R.id.novel_space_line_ver_night_mask);

        if (maskView != null) {
            maskView.setVisibility(NightModeHelper.isNightMode() ? View.VISIBLE : View.GONE);
        }
        if (nightMaskHorView != null) {
            nightMaskHorView.setVisibility(NightModeHelper.isNightMode() ? View.VISIBLE : View.GONE);
        }
        if (nightMaskVerView != null) {
            nightMaskVerView.setVisibility(NightModeHelper.isNightMode() ? View.VISIBLE : View.GONE);
        }

        guideBg.setBackgroundResource(NightModeHelper.isNightMode() ? R.drawable.novel_shelf_position_guide_bg_add_shelf_night : R.drawable.novel_shelf_position_guide_bg_add_shelf);
        if (!NightModeHelper.isNightMode()) {
            cancelBtn.setBackgroundResource(R.drawable.novel_shelf_position_guide_bg_add_shelf_bt_left_light);
            confirmBtn.setBackgroundResource(R.drawable.novel_shelf_position_guide_bg_add_shelf_bt_right_light);
        }

        titleView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));
        descView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_desc_color));
        cancelBtn.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));
        if (confirmBtn != null) {
            confirmBtn.setTextColor(NightModeHelper.isNightMode() ? 0xFF773214 : 0xFFFF5519);
        }
        spaceLineHor.setBackgroundColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_space_line_color));
        spaceLineVer.setBackgroundColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_space_line_color));
        NovelContext.getAppContext();
        animView.setColorFilter(i.c.j.s0.g.NovelUtils.getPictureTint(), PorterDuff.Mode.SRC_ATOP);

        LottieLoader lottieHelper = new LottieLoader();
        try {
            lottieHelper.load(this, getResources(),
                    animView, NightModeHelper.isNightMode() ? "novel_add_to_shelf_night" : "novel_add_to_shelf_light");
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        if (c.c.j.l.HostInfo.Flavor.WANGMENG == c.c.j.l.HostInfo.Flavor.BAIDU) {
            i.c.j.a0.NovelUiHelper.playLottie(animView, "lottie/shelf/playing_shelf.json", "images/shelf/", 1.0F, 0, 0, null);
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddToShelfHandler.getInstance().handle(NovelFloatGuideActivity.this, false, bookWrapper, is_book_inited);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddToShelfHandler.getInstance().handle(NovelFloatGuideActivity.this, true, bookWrapper, is_book_inited);
            }
        });

        setContentView(rootView);
        // The popup stat is logged after the content is set, once per call.
        NovelEvents.stat("novel", "show", "reader_popup", "popup", null);
    }

    public final void showShelfShortcutSuccess() {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every view below is used without a null check, so novel_shelf_shortcut_popup_success
        // must contain each id looked up here.
        final View rootView = inflater.inflate(R.layout.novel_shelf_shortcut_popup_success, (ViewGroup) getWindow().getDecorView(), false);

        final TextView closeBtn = (TextView) rootView.findViewById(R.id.novel_shelf_shortcut_guide_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final ViewGroup guideBg = (ViewGroup) rootView.findViewById(R.id.shelf_shortcut_success_bg);
        // The background drawable is the same in day and night; only the text and divider colors
        // come from NovelUtils.getColor.
        guideBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_private_shelf_position_guide_bg));

        final TextView titleView = (TextView) rootView.findViewById(R.id.shelf_shortcut_guide_title);
        titleView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));
        final TextView descView = (TextView) rootView.findViewById(R.id.shelf_shortcut_desc);
        descView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_desc_color));

        NovelContainerImageView shortcutImage = (NovelContainerImageView) rootView.findViewById(R.id.novel_shelf_shortcut_image);
        // The preset GIF switches between a night and a day asset, and the loader receives the
        // image view, the URI and true.
        Uri shortcutImageUri = Uri.parse(NightModeHelper.isNightMode() ? "asset://com.baidu.searchbox/preset/novel/novel_shortcut_guide_night.gif" :
                "asset://com.baidu.searchbox/preset/novel/novel_shortcut_guide_day.gif");
        i.c.j.h.j.NovelImageLoader.getInstance().setControler(shortcutImage, shortcutImageUri, true);

        closeBtn.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));

        View spaceLineView = rootView.findViewById(R.id.novel_shelf_shortcut_space_line);
        spaceLineView.setBackgroundColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_space_line_color));

        setContentView(rootView);
    }


    /**
     * The same rule applies to novel_shelf_shortcut_popup_unknown. Unlike the success popup, the
     * background here switches with NightModeHelper.isNightMode().
     */
    public final void showShelfShortcutUnknown() {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = inflater.inflate(R.layout.novel_shelf_shortcut_popup_unknown, (ViewGroup) getWindow().getDecorView(), false);

        final TextView closeBtn = (TextView) rootView.findViewById(R.id.novel_shelf_shortcut_unknown_guide_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final ViewGroup guideBg = (ViewGroup) rootView.findViewById(R.id.shelf_shortcut_unknown_bg);
        guideBg.setBackgroundResource(NightModeHelper.isNightMode() ? R.drawable.novel_shelf_position_guide_bg_add_shelf_night : R.drawable.novel_shelf_position_guide_bg_add_shelf);

        final TextView titleView = (TextView) rootView.findViewById(R.id.shelf_shortcut_guide_unknown_title);
        titleView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));
        final TextView descView = (TextView) rootView.findViewById(R.id.shelf_shortcut_unknown_desc);
        descView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_desc_color));

        NovelContainerImageView shortcutImage = (NovelContainerImageView) rootView.findViewById(R.id.novel_shelf_shortcut_unknown_image);
        Uri shortcutImageUri = Uri.parse(NightModeHelper.isNightMode() ? "asset://com.baidu.searchbox/preset/novel/novel_shortcut_guide_night.gif" :
                "asset://com.baidu.searchbox/preset/novel/novel_shortcut_guide_day.gif");
        i.c.j.h.j.NovelImageLoader.getInstance().setControler(shortcutImage, shortcutImageUri, true);

        closeBtn.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));

        // The unknown-result popup adds a reason line with its own color resource.
        TextView unknownReason = (TextView) rootView.findViewById(R.id.novel_shelf_shortcut_guide_unknown_reason);
        unknownReason.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_shelf_shortcut_unknown_reason_color));

        View spaceLineView = rootView.findViewById(R.id.novel_shelf_shortcut_unknown_space_line);
        spaceLineView.setBackgroundColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_space_line_color));

        setContentView(rootView);
    }

    /**
     * Shared by both shelf guide types through showShelfGuide. The title and desc are plain
     * strings set after the colors, and every id is used without a null check.
     */
    public final void showShelfPositionGuide(String title, String desc, boolean useAlternateImage, final String from) {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        final View rootView = inflater.inflate(R.layout.novel_shelf_position_guide, (ViewGroup) getWindow().getDecorView(), false);
        // The close button is the only close path wired here, since onBackPressed swallows back
        // presses.
        final TextView closeBtn = (TextView) rootView.findViewById(R.id.novel_shelf_position_guide_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the group guide records a flag, in the default SharedPreferences of
                // AppContextProvider.getInstance().context. The position guide records nothing on close.
                if (TextUtils.equals(from, "shelf_group_guide")) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                            i.c.j.f0.a.f0.AppContextProvider.getInstance().context).edit();
                    editor.putBoolean("shelf_group_guide", true);
                    editor.apply();
                }
                finish();
            }
        });

        final ViewGroup guideBg = (ViewGroup) rootView.findViewById(R.id.shelf_pos_guide_bg);
        guideBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_private_shelf_position_guide_bg));

        final TextView titleView = (TextView) rootView.findViewById(R.id.shelf_pos_guide_title);
        titleView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));
        titleView.setText(title);
        final TextView descView = (TextView) rootView.findViewById(R.id.shelf_pos_guide_desc);
        descView.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_desc_color));
        descView.setText(desc);

        NovelContainerImageView guideImage = (NovelContainerImageView) rootView.findViewById(R.id.novel_shelf_position_guide_image);
        // useAlternateImage picks the first of two image addresses, and showShelfGuide passes true
        // only for shelf_position_guide. getPreFetchBitmap loads the image into guideImage with
        // null as its third argument.
        String imageUrl = useAlternateImage ? "https://cdn.example/shelf_guide_1.png" : "https://cdn.example/shelf_guide_2.png";
        i.c.j.h.j.NovelImageLoader.getInstance().getPreFetchBitmap(imageUrl, guideImage, null);

        closeBtn.setTextColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_title_color));

        View spaceLineView = rootView.findViewById(R.id.novel_shelf_position_space_line);
        spaceLineView.setBackgroundColor(i.c.j.s0.g.NovelUtils.getColor(R.color.novel_pos_guide_space_line_color));

        setContentView(rootView);
    }

    /**
     * An empty string finishes. Otherwise the TaskAdoptedView receives the raw string.
     */
    public void showGuideContent(String extra) {
        if (TextUtils.isEmpty(extra)) {
            finish();
            return;
        }
        TaskAdoptedView v = new TaskAdoptedView(this, extra);
        setContentView(v);
    }

    /**
     * Both getChapterTitle() and getBookId() must be non-empty, or the activity finishes.
     * getChapterTitle() is also the value formatted into the message.
     */
    public final void showCloudProgressDialog(final ReaderCloudProgressData readerCloudProgressData) {
        if ((TextUtils.isEmpty(readerCloudProgressData.getChapterTitle()) || TextUtils.isEmpty(readerCloudProgressData.getBookId()))) {
            finish();
            return;
        }

        // The chapter title fills the placeholder in reader_cloud_progress_notification.
        String notification = String.format(
                getString(R.string.reader_cloud_progress_notification),
                readerCloudProgressData.getChapterTitle());
        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.reader_cloud_progress_title);
        builder.setMessage(notification);
        builder.setPositiveButton(R.string.reader_cloud_progress_jump, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isLiteReader) {
                    // The lite reader gets one JSON string with lastReadChapterId,
                    // lastReadChapterIndex and chapterProgress. If a put throws,
                    // ErrorLog.logFailure records it and the command still runs with the keys
                    // added so far.
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("lastReadChapterId", readerCloudProgressData.getLiteChapterId());
                        jsonObj.put("lastReadChapterIndex", readerCloudProgressData.getChapterIndex());
                        jsonObj.put("chapterProgress", readerCloudProgressData.getProgress());
                    } catch (JSONException e) {
                        ErrorLog.logFailure(TAG);
                    }
                    c.c.j.l0.ReaderController.getInstance(NovelContext.getAppContext()).runLiteCommand("jump_chapter_for_lite", jsonObj.toString());
                } else {
                    // Readers that are not lite get getChapterId() and getProgress() directly instead of a JSON string.
                    c.c.j.l0.ReaderController.getInstance(NovelContext.getAppContext()).jumpToChapter(readerCloudProgressData.getChapterId(), readerCloudProgressData.getProgress());
                }
                // Both branches finish after the jump; the cancel button only finishes.
                finish();
            }
        });
        builder.setPositiveTextColorRes(R.color.novel_color_3C76FF);
        builder.setNegativeButton(R.string.novel_download_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // The dialog is created first so that its window and message view exist. dialog_message is
        // centered when found, and only then is the dialog shown.
        BoxAlertDialog dialog = builder.create();
        ViewGroup content = (ViewGroup) dialog.getWindow().getDecorView();
        if (content != null) {
            TextView dialogMessage = (TextView) content.findViewById(R.id.dialog_message);
            if (dialogMessage != null) {
                dialogMessage.setGravity(Gravity.CENTER);
            }
        }
        dialog.show();
    }

    public final void showShareDialog(ShareInfo shareInfo) {
        if (null == shareInfo) {
            finish();
            return;
        }

        // All five fields must be non-empty. For example, an empty icon URL alone finishes before
        // the view is built.
        if (TextUtils.isEmpty(shareInfo.getTitle()) || TextUtils.isEmpty(shareInfo.getText()) || TextUtils.isEmpty(shareInfo.getIconUrl())
                || TextUtils.isEmpty(shareInfo.getLink())
                || TextUtils.isEmpty(shareInfo.getButtonText())) {
            finish();
            return;
        }

        ShareView shareView = new ShareView(this);
        // The close view is looked up inside the ShareView before setData. It finishes and logs
        // the close stat under the same "835" source as the show stat.
        BdBaseImageView close = (BdBaseImageView) shareView.findViewById(R.id.novel_share_close);
        shareView.setData(shareInfo);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                i.c.j.a0.NovelUiHelper.stat("835", "click", "7days_adopted_popup", "close");
            }
        });

        setContentView(shareView);
        i.c.j.a0.NovelUiHelper.stat("835", "show", "7days_adopted_popup", "");
    }

    /**
     * Shows a one-button notice whose text depends on i0.a, reusing createReminderView for the
     * body.
     */
    public final void showDisallowOfflineDialog() {
        final String title = getString(R.string.novel_disallow_offline_title);
        final String confirm = getString(R.string.novel_disallow_offline_confirm);
        String msg = "";
        // "7daysfree" and "membership" map to two string resources. Any other value of i0.a leaves
        // msg empty, so the reminder shows no text.
        if (TextUtils.equals(i0.a, "7daysfree")) {
            msg = getString(R.string.novel_disallow_offline_desc);
        } else if (TextUtils.equals(i0.a, "membership")) {
            msg = getString(R.string.novel_vip_disallow_offline_desc);
        }

        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setView(createReminderView(msg));
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        BaseDialog b = builder.create();
        // Only a positive button is added. Every dismissal also finishes through the listener
        // above.
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        b.show();
    }


    /**
     * Builds the reward success dialog from fields a and b of the info. A null info or an empty a
     * finishes.
     */
    public final void showRewardAdSuccess(c.c.j.p0.j1.f_2 rewardAdInfo) {
        if (rewardAdInfo == null || TextUtils.isEmpty(rewardAdInfo.a)) {
            finish();
            return;
        }
        String message = "";
        // For "time", b is parsed as an int and divided by 60 with integer division, so "150"
        // gives "2" and "59" gives "0"; a parse failure is printed and leaves the message empty.
        // For "chapter", b goes into the text unchanged. Any other value of a also leaves the
        // message empty.
        if (rewardAdInfo.a.equals("time")) {
            try {
                String minutes = String.valueOf(Integer.parseInt(rewardAdInfo.b) / 60);
                message = getString(R.string.novel_ad_reward_success_content_freetime, minutes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (rewardAdInfo.a.equals("chapter")) {
            message = getString(R.string.novel_ad_reward_success_content_freechapter, rewardAdInfo.b);
        }

        // The dialog is shown even with an empty message, and only its positive button finishes.
        BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(this);
        builder.setTitle(getText(R.string.novel_ad_reward_success_title));
        builder.setMessage(message);
        builder.setPositiveButton(getText(R.string.novel_ad_reward_dig_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    public final void showShelfGuide(String type) {
        // Only "shelf_position_guide" counts as the position type. Any other string, including
        // "shelf_group_guide", takes the group texts.
        boolean isShelfPosType = TextUtils.equals(type, "shelf_position_guide");
        String title = getResources().getString(isShelfPosType ?
                R.string.novel_shelf_pos_guide_title : R.string.novel_shelf_group_guide_title);

        String hint = getResources().getString(isShelfPosType ? R.string.novel_shelf_pos_guide_hint :
                R.string.novel_shelf_group_guide_hint);

        // isShelfPosType doubles as useAlternateImage, and type becomes from, which decides
        // whether closing records the group-guide flag.
        showShelfPositionGuide(title, hint, isShelfPosType, type);
    }
}
