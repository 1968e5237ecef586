/*
 * Holds one radio station's metadata and works out a playable stream address each time getUrl is
 * called. A .m3u8 address is returned as is. A .pls address is either trimmed before "listen.pls?"
 * or downloaded, and the first "File" entry is taken from it. A .m3u address is downloaded and its
 * whole body is returned. Nothing is cached, so each read may call RadioClient.downloadString
 * again. Any exception falls back to the stored url.
 */
package com.galrivia.easytrain.model;

import android.text.TextUtils;

import com.galrivia.easytrain.RadioClient;

public class RadioModel {

    private String id, title, language, icon, genre, url;
    private Boolean status;
    private int premium;

    public String getUrl() {
        try {
            // TextUtils.isEmpty treats null as empty, so a null or empty url is returned
            // unchanged.
            if (TextUtils.isEmpty(url)) {
                return url;
            }
            // The tests use the lower-cased url, so ".M3U8" matches too. Because ".m3u8" contains
            // ".m3u", this test must come before the .m3u branch, or HLS addresses would be
            // downloaded.
            if (url.toLowerCase().contains(".m3u8")) {
                return url;
            } else if (url.toLowerCase().contains(".pls")) {
                if (url.contains("listen.pls?")) {
                    return url.substring(0, url.indexOf("listen.pls?"));
                } else {
                    String files = RadioClient.downloadString(url);

                    if (!TextUtils.isEmpty(files)) {
                        final String[] lines = files.split("\\n");

                        if (lines != null && lines.length > 0) {
                            for (String line : lines) {
                                // The match is case-sensitive and can be anywhere in the line, not
                                // only at its start.
                                if (line.contains("File")) {
                                    // The first line containing "File" wins. Splitting at the first
                                    // run of '=' means "File1=abc" and "File1==abc" both give "abc",
                                    // and an address keeps the '=' of its query.
                                    String[] sns = line.split("\\=+", 2);
                                    if (sns != null && sns.length >= 2) {
                                        return sns[1];

                                    }
                                }
                            }

                            // Reached when no line has both "File" and an '=', so the whole
                            // downloaded text is returned as the url.
                            return files;
                        }
                    }
                }
            } else if (url.toLowerCase().contains(".m3u")) {

                // The entire body is returned, not just its first entry.
                String files = RadioClient.downloadString(url);

                if (!TextUtils.isEmpty(files)) {
                    return files;
                } else {
                    return url.replace(".m3u", "");
                }

            }

        } catch (Exception ex) {
            // The error is printed and then ignored, so control falls through to return the stored
            // url.
            ex.printStackTrace();
        }
        // Also reached when a .pls download comes back empty, or when no extension matches.
        return url;
    }


    public String getGenre() {
        return genre;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public int getPremium() {
        return premium;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPremium(int premium) {
        this.premium = premium;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
