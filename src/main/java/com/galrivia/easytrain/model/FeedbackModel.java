/*
 * Represents one feedback entry with the sender's details, device fields and a read flag, each
 * exposed through getters and setters that store values unchanged.
 */
package com.galrivia.easytrain.model;

import com.google.firebase.firestore.ServerTimestamp;

import java.util.Date;

public class FeedbackModel {

    private String brand;
    /**
     * Primitive int, so an unset build reads as 0.
     */
    private int build;
    /**
     * With the Firestore ServerTimestamp annotation, a null value here is filled with the server's
     * time when the object is written to Firestore; a value set beforehand is kept.
     */
    @ServerTimestamp
    private Date created;
    /**
     * Stored as given; nothing checks its format.
     */
    private String email;
    private String feedback;
    private String model;
    private String name;
    /**
     * Boxed Boolean rather than boolean, so it can be null as well as true or false; code that
     * unboxes it must handle null first.
     */
    private Boolean read;
    private String system_code;
    private String system_name;
    private String version;

    public String getBrand() {
        return this.brand;
    }

    public int getBuild() {
        return this.build;
    }

    public Date getCreated() {
        return this.created;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFeedback() {
        return this.feedback;
    }

    public String getModel() {
        return this.model;
    }

    public String getName() {
        return this.name;
    }

    public Boolean getRead() {
        return this.read;
    }

    public String getSystem_code() {
        return this.system_code;
    }

    public String getSystem_name() {
        return this.system_name;
    }

    public String getVersion() {
        return this.version;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setSystem_code(String system_code) {
        this.system_code = system_code;
    }

    public void setSystem_name(String system_name) {
        this.system_name = system_name;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
