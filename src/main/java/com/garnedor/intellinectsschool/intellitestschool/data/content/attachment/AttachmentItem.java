/*
 * Holds one attachment's URL together with two drawable ids, which the adapter uses for the row
 * icon and the download button.
 */
package com.garnedor.intellinectsschool.intellitestschool.data.content.attachment;

public class AttachmentItem {

    private String url;
    private int icon;
    private int downloadIcon;

    public AttachmentItem(String url, int icon, int downloadIcon) {
        setUrl(url);
        setIcon(icon);
        setDownloadIcon(downloadIcon);

    }

    public String getUrl() {
        return url;
    }

    public int getIcon() {
        return icon;
    }

    public int getDownloadIcon() { return downloadIcon; }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setDownloadIcon(int downloadIcon) {
        this.downloadIcon = downloadIcon;
    }


}
