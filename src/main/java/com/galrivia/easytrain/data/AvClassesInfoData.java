/*
 * Holds one boolean flag per class code, each set and read through a plain accessor with no logic
 * between them.
 */
package com.galrivia.easytrain.data;

/**
 * Each flag stays false until its setter is called, so an unset flag reads the same as one set to
 * false. Nothing ties the flags together, and any combination is accepted, including all true or
 * all false.
 */
public class AvClassesInfoData {
    private boolean class_1A;
    private boolean class_2A;
    private boolean class_2S;
    private boolean class_3A;
    private boolean class_3E;
    private boolean class_CC;
    private boolean class_FC;
    private boolean class_SL;

    /**
     * Getters use the is prefix and keep the underscore and code from the field name, so each
     * getter and setter pair maps to exactly one field.
     */
    public boolean isClass_1A() {
        return class_1A;
    }

    public boolean isClass_2A() {
        return class_2A;
    }

    public boolean isClass_2S() {
        return class_2S;
    }

    public boolean isClass_3A() {
        return class_3A;
    }

    public boolean isClass_3E() {
        return class_3E;
    }

    public boolean isClass_CC() {
        return class_CC;
    }

    public boolean isClass_FC() {
        return class_FC;
    }

    public boolean isClass_SL() {
        return class_SL;
    }

    public void setClass_1A(boolean class_1A) {
        this.class_1A = class_1A;
    }

    public void setClass_2A(boolean class_2A) {
        this.class_2A = class_2A;
    }

    public void setClass_2S(boolean class_2S) {
        this.class_2S = class_2S;
    }

    public void setClass_3A(boolean class_3A) {
        this.class_3A = class_3A;
    }

    public void setClass_3E(boolean class_3E) {
        this.class_3E = class_3E;
    }

    public void setClass_CC(boolean class_CC) {
        this.class_CC = class_CC;
    }

    public void setClass_FC(boolean class_FC) {
        this.class_FC = class_FC;
    }

    public void setClass_SL(boolean class_SL) {
        this.class_SL = class_SL;
    }
}
