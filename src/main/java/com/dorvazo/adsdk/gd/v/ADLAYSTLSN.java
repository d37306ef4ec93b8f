/*
 * ADLAY calls these methods from its view lifecycle, and EMPTY is the no-op listener it uses when
 * no real listener is set.
 */
package com.dorvazo.adsdk.gd.v;

import android.graphics.Canvas;

public interface ADLAYSTLSN {
    // 窗口可见性变化
    void ad00001(int visibility);
    // 附加到窗口
    void ad00002();
    // 从窗口分离
    void ad00003();
    // 绘制子视图前
    void ad00004(Canvas canvas);

    /**
     * It holds no state, so this one shared instance can serve every ADLAY.
     */
    ADLAYSTLSN EMPTY = new ADLAYSTLSN() {
        @Override
        public void ad00001(int visibility) {
        }

        @Override
        public void ad00002() {
        }

        @Override
        public void ad00003() {
        }

        @Override
        public void ad00004(Canvas canvas) {
        }
    };
}
