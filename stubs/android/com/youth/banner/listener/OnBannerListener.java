// Stand-in for youth Banner 1.4.x listener.OnBannerListener (not served by any registry).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
