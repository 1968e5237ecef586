/*
 * Stores a journey record as mutable fields with plain getters and setters. The class is
 * Serializable, so an instance, together with everything it references, can be written to and read
 * back from a Java object stream. The pnrInfo field has the PNR type itself, so one record can
 * carry another, and serialization follows that link as well. No accessor validates or converts a
 * value.
 */
package com.galrivia.easytrain.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping fields changes that value, and instances written before the change can then fail to
 * deserialize.
 */
public class PNR implements Serializable {
    /**
     * id has package access rather than private, so other classes in com.galrivia.easytrain.data
     * can read or write it without the accessors. It is 0 until set.
     */
    int id;
    private String pnr;
    private String resvCode;
    private String trainName;
    /**
     * The accessors for this field are getTranNum and setTranNum, so any mapping by property name
     * must use tranNum.
     */
    private String tranNum;
    private String srcFull;
    private String srcCode;
    private String destFull;
    private String destCode;
    /**
     * May be null. If it points back to this same instance, Java serialization writes a
     * back-reference instead of recursing.
     */
    private PNR pnrInfo;
    /**
     * csp1 to csp6 and bsp1 to bsp6 are six numbered slots each, kept as separate fields rather
     * than arrays. Adding a seventh slot needs a new field, getter and setter.
     */
    private String csp1;
    private String csp2;
    private String csp3;
    private String csp4;
    private String csp5;
    private String csp6;
    private String bsp1;
    private String bsp2;
    private String bsp3;
    private String bsp4;
    private String bsp5;
    private String bsp6;
    private String boardCode;
    private String resvClass;
    /**
     * charting is a String here, while PNRStatusData holds its chartingStatus as the
     * Constants.CHARTING_STATUS enum. Nothing converts between the two.
     */
    private String charting;
    private String lastChecked;
    /**
     * The date is split across the day, month and year strings, with no check that they form a
     * valid date.
     */
    private String day;
    private String month;
    private String year;
    /**
     * paxCount is set on its own; nothing relates it to how many csp or bsp slots are filled.
     */
    private int paxCount;

    public String getBoardCode() {
        return boardCode;
    }

    public String getBsp1() {
        return bsp1;
    }

    public String getBsp2() {
        return bsp2;
    }

    public String getBsp3() {
        return bsp3;
    }

    public String getBsp4() {
        return bsp4;
    }

    public String getBsp5() {
        return bsp5;
    }

    public String getBsp6() {
        return bsp6;
    }

    public String getCharting() {
        return charting;
    }

    public String getCsp1() {
        return csp1;
    }

    public String getCsp2() {
        return csp2;
    }

    public String getCsp3() {
        return csp3;
    }

    public String getCsp4() {
        return csp4;
    }

    public String getCsp5() {
        return csp5;
    }

    public String getCsp6() {
        return csp6;
    }

    public String getDay() {
        return day;
    }

    public String getDestCode() {
        return destCode;
    }

    public String getDestFull() {
        return destFull;
    }

    public int getId() {
        return id;
    }

    public String getLastChecked() {
        return lastChecked;
    }

    public String getMonth() {
        return month;
    }

    public int getPaxCount() {
        return paxCount;
    }

    public String getPnr() {
        return pnr;
    }

    public PNR getPnrInfo() {
        return pnrInfo;
    }

    public String getResvClass() {
        return resvClass;
    }

    public String getResvCode() {
        return resvCode;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public String getSrcFull() {
        return srcFull;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getTranNum() {
        return tranNum;
    }

    public String getYear() {
        return year;
    }

    public void setBoardCode(String boardCode) {
        this.boardCode = boardCode;
    }

    public void setBsp1(String bsp1) {
        this.bsp1 = bsp1;
    }

    public void setBsp2(String bsp2) {
        this.bsp2 = bsp2;
    }

    public void setBsp3(String bsp3) {
        this.bsp3 = bsp3;
    }

    public void setBsp4(String bsp4) {
        this.bsp4 = bsp4;
    }

    public void setBsp5(String bsp5) {
        this.bsp5 = bsp5;
    }

    public void setBsp6(String bsp6) {
        this.bsp6 = bsp6;
    }

    public void setCharting(String charting) {
        this.charting = charting;
    }

    public void setCsp1(String csp1) {
        this.csp1 = csp1;
    }

    public void setCsp2(String csp2) {
        this.csp2 = csp2;
    }

    public void setCsp3(String csp3) {
        this.csp3 = csp3;
    }

    public void setCsp4(String csp4) {
        this.csp4 = csp4;
    }

    public void setCsp5(String csp5) {
        this.csp5 = csp5;
    }

    public void setCsp6(String csp6) {
        this.csp6 = csp6;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDestCode(String destCode) {
        this.destCode = destCode;
    }

    public void setDestFull(String destFull) {
        this.destFull = destFull;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastChecked(String lastChecked) {
        this.lastChecked = lastChecked;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPaxCount(int paxCount) {
        this.paxCount = paxCount;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setPnrInfo(PNR pnrInfo) {
        this.pnrInfo = pnrInfo;
    }

    public void setResvClass(String resvClass) {
        this.resvClass = resvClass;
    }

    public void setResvCode(String resvCode) {
        this.resvCode = resvCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public void setSrcFull(String srcFull) {
        this.srcFull = srcFull;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public void setTranNum(String tranNum) {
        this.tranNum = tranNum;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
