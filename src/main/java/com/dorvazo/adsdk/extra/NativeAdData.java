package com.dorvazo.adsdk.extra;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvazo.adsdk.gd.NativeAdDataComm;
import com.dorvazo.adsdk.gd.NativeAdLoader;
import com.dorvazo.adsdk.gd.NativeMediaAdData;

import java.util.List;
import java.util.Map;

/**
 * 展示自渲染广告需要用到的各种信息
 */
public interface NativeAdData extends NativeMediaAdData, NativeAdDataComm, NativeAdLoader {

  /**
   * Constant key string. It has the same String type as the keys of the map passed to setParams.
   */
  String PARAMS_FROM_SPLASH = "com.native.p.FROM_SPLASH";

  /**
   * 带自定义关闭按钮的view绑定
   *
   * @param activity         init
   * @param adContainer      init
   * @param rootViewParams   init
   * @param bottomLogoParams init
   * @param clickViews       init
   * @param customCloseView  关闭按钮view
   * @param listener         init
   * @return 绑定后的view
   */
  View bindView(Activity activity, View adContainer, ViewGroup.LayoutParams rootViewParams,
                FrameLayout.LayoutParams bottomLogoParams,
                List<View> clickViews, View customCloseView, NativeAdListener listener);

  /**
   * 正常展示方案的view绑定
   *
   * @param activity         init
   * @param adContainer      init
   * @param rootViewParams   init
   * @param bottomLogoParams init
   * @param clickViews       init
   * @param listener         init
   * @return 绑定后的view
   */
  View bindView(Activity activity, View adContainer, ViewGroup.LayoutParams rootViewParams,
                FrameLayout.LayoutParams bottomLogoParams,
                List<View> clickViews,
                NativeAdListener listener);

  /**
   * 更多合并模式的view绑定
   *
   * @param activity             Init
   * @param adContainer          广告view
   * @param rootViewParams       Init
   * @param bottomLogoParams     非必须
   * @param clickViews           点击view
   * @param creativeViewindrawer 广告创意部分的视图
   * @param requiredViews        图形或文字
   * @param customCloseView      关闭按钮view
   * @param poweredByImageView   承载平台的logo view
   * @param listener             init
   * @param isLoadToDismiss      加载后是否关闭
   * @return 绑定后的view
   */
  View bindView(Activity activity, View adContainer, ViewGroup.LayoutParams rootViewParams,
                FrameLayout.LayoutParams bottomLogoParams,
                List<View> clickViews,
                List<View> creativeViewindrawer, List<View> requiredViews, View customCloseView,
                View poweredByImageView, NativeAdListener listener, boolean isLoadToDismiss);

  /**
   * 通过map 设置一些额外控制参数
   *
   * @param data 参数
   */
  void setParams(Map<String, String> data);

  boolean isAppAd();

  /**
   * Two overloads let the ad bind to either an Activity or a Dialog host.
   */
  void attach(Activity activity);

  void attach(Dialog dialog);

  void resume();

}
