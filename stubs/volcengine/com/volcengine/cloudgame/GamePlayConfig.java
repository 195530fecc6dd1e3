// Stand-in for the cloud-game SDK's session settings (com.volcengine.cloudgame.GamePlayConfig).
package com.volcengine.cloudgame;

import android.view.ViewGroup;

import com.volcengine.cloudcore.common.mode.Role;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;

public class GamePlayConfig {
    final String userId;
    final String ak;
    final String sk;
    final String token;
    final String roundId;
    final String gameId;
    final ViewGroup container;
    final int videoStreamProfileId;
    final IStreamListener streamListener;

    private GamePlayConfig(Builder b) {
        userId = b.userId;
        ak = b.ak;
        sk = b.sk;
        token = b.token;
        roundId = b.roundId;
        gameId = b.gameId;
        container = b.container;
        videoStreamProfileId = b.videoStreamProfileId;
        streamListener = b.streamListener;
    }

    public static class Builder {
        private String userId;
        private String ak;
        private String sk;
        private String token;
        private String roundId;
        private String gameId;
        private ViewGroup container;
        private int videoStreamProfileId;
        private IStreamListener streamListener;

        public Builder userId(String v) { userId = v; return this; }
        public Builder ak(String v) { ak = v; return this; }
        public Builder sk(String v) { sk = v; return this; }
        public Builder token(String v) { token = v; return this; }
        public Builder roundId(String v) { roundId = v; return this; }
        public Builder gameId(String v) { gameId = v; return this; }
        public Builder container(ViewGroup v) { container = v; return this; }
        public Builder videoStreamProfileId(int v) { videoStreamProfileId = v; return this; }
        // Every session here has one player in its own room.
        public Builder role(Role v) { return this; }
        /**
         * Role and room type are dropped here, while the SDK's builder keeps them for the session.
         */
        public Builder roomType(int v) { return this; }
        public Builder streamListener(IStreamListener v) { streamListener = v; return this; }

        public GamePlayConfig build() {
            return new GamePlayConfig(this);
        }
    }
}
