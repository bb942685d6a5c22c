// Stand-in for the Qiniu upload SDK's Configuration: upload settings; only the zone (the upload address) is used.
package com.qiniu.android.storage;

import com.qiniu.android.common.FixedZone;

public class Configuration {
    final FixedZone zone;

    private Configuration(Builder builder) {
        zone = builder.zone;
    }

    /** The chunk size, https and timeouts change nothing here: the upload goes whole to the zone's address. */
    public static class Builder {
        private FixedZone zone;

        public Builder chunkSize(int size) {
            return this;
        }

        public Builder connectTimeout(int seconds) {
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            return this;
        }

        public Builder responseTimeout(int seconds) {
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
