/*
 * Records on the bridge view which kind of view was clicked, then picks one of two video view
 * handlers based on the reward template mode.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.a_2;

final class MBridgeVideoView$12$1 extends a_2 {
    final MBridgeVideoView$12 parent;

    MBridgeVideoView$12$1(MBridgeVideoView$12 parent) {
        super();
        this.parent = parent;
    }

    @Override
    protected final void onNoDoubleClick(View view) {
        // Click source: 1 for a text view, 2 for any other view
        if (view instanceof TextView) {
            this.parent.videoView.bridgeView.setTriggerClickSource(1);
        } else {
            this.parent.videoView.bridgeView.setTriggerClickSource(2);
        }
        // A null template mode is handled like any mode other than 902 and reports
        // "video_play_click"; only mode 902 takes the other handler.
        if (this.parent.videoView.bridgeView.getRewardTemplateMode() == null || this.parent.videoView.bridgeView.getRewardTemplateMode().f() != 902) {
            MBridgeVideoView.access$13400(this.parent.videoView, "video_play_click");
        } else {
            MBridgeVideoView.access$13500(this.parent.videoView);
        }
    }
}
