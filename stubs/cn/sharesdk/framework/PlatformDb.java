// Stand-in for ShareSDK's PlatformDb, written from the app's calls: holds the exported user JSON.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String data;

    PlatformDb(String data) {
        this.data = data;
    }

    public String exportData() {
        return data;
    }
}
