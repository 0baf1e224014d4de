/*
 * Parsed form of a patch info file: a base URL and a list of patch packages. `DexInfoBean`
 * describes one line of the listing file inside each package. Fields are filled by deserialization
 * and exposed through getters.
 */
package com.pritatix.sdk.bean;

/**
 * 补丁信息文件 patchinfo_v{主版本}.json 的内容
 */
public class PatchInfoBean {
    private String baseUrl;
    /**
     * Null when the source has no patch list, so callers iterating it must check first.
     */
    private PatchBean[] patches;

    public String getBaseUrl() {
        return baseUrl;
    }

    public PatchBean[] getPatches() {
        return patches;
    }

    /**
     * 一个补丁包：版本、zip文件名与其md5；downloadOption 1 为新补丁，2 为重新下载损坏的补丁
     */
    public static class PatchBean {
        private String version;
        private String fileName;
        private String md5;
        /**
         * An int, so a missing value reads as 0, which matches neither option 1 nor option 2.
         */
        private int downloadOption;

        public String getVersion() {
            return version;
        }

        public String getFileName() {
            return fileName;
        }

        public String getMd5() {
            return md5;
        }

        public int getDownloadOption() {
            return downloadOption;
        }

        /**
         * The only writable field. It lets code change the option after parsing, for example to 2
         * when a stored package must be fetched again.
         */
        public void setDownloadOption(int downloadOption) {
            this.downloadOption = downloadOption;
        }
    }

    /**
     * 补丁包内 patchinfo.txt 的一行：补丁版本、dex文件名与其校验token
     */
    public static class DexInfoBean {
        private String version;
        private String fileName;
        private String token;

        public String getVersion() {
            return version;
        }

        public String getFileName() {
            return fileName;
        }

        public String getToken() {
            return token;
        }
    }
}
