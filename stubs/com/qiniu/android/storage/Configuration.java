// Stand-in for the Qiniu upload SDK's Configuration: upload settings; only the zone (the upload address) is used.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

public class Configuration {
    final int chunkSize;
    final int connectTimeout;
    final boolean useHttps;
    final int responseTimeout;
    final FixedZone zone;

    private Configuration(Builder builder) {
        chunkSize = builder.chunkSize;
        connectTimeout = builder.connectTimeout;
        useHttps = builder.useHttps;
        responseTimeout = builder.responseTimeout;
        zone = builder.zone;
    }

    public static class Builder {
        private int chunkSize;
        private int connectTimeout;
        private boolean useHttps;
        private int responseTimeout;
        private FixedZone zone;

        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            this.useHttps = useHttps;
            return this;
        }

        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder zone(FixedZone zone) {
            this.zone = zone;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
