/*
 * Holds six independent language flags, each a primitive boolean defaulting to false, so a fresh
 * instance reports every language as off. Nothing limits how many are true, so all six, several or
 * none may be set at once, and each setter writes only its own flag.
 */
package com.galrivia.easytrain.model;

public class LanguageModel {
    private boolean lang_en;
    private boolean lang_hi;
    private boolean lang_kn;
    private boolean lang_pb;
    private boolean lang_tl;
    private boolean lang_tm;

    public boolean isLang_en() {
        return this.lang_en;
    }

    public boolean isLang_hi() {
        return this.lang_hi;
    }

    public boolean isLang_kn() {
        return this.lang_kn;
    }

    public boolean isLang_pb() {
        return this.lang_pb;
    }

    public boolean isLang_tl() {
        return this.lang_tl;
    }

    public boolean isLang_tm() {
        return this.lang_tm;
    }

    public void setLang_en(boolean lang_en) {
        this.lang_en = lang_en;
    }

    public void setLang_hi(boolean lang_hi) {
        this.lang_hi = lang_hi;
    }

    public void setLang_kn(boolean lang_kn) {
        this.lang_kn = lang_kn;
    }

    public void setLang_pb(boolean lang_pb) {
        this.lang_pb = lang_pb;
    }

    public void setLang_tl(boolean lang_tl) {
        this.lang_tl = lang_tl;
    }

    public void setLang_tm(boolean lang_tm) {
        this.lang_tm = lang_tm;
    }
}
