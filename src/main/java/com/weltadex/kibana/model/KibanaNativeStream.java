/*
 * Holds text fields for one native stream event: the screen, user action, error code and message,
 * and bet identifiers. The constructor is private, so the only way to get an object is
 * getInstance, which creates one on first use and returns that same object afterwards. Every
 * caller therefore reads and writes the same fields, and a value set for one event stays until it
 * is overwritten.
 */
package com.weltadex.kibana.model;

public class KibanaNativeStream {

    /**
     * A lazily created shared object that lives as long as the class stays loaded.
     */
    private static KibanaNativeStream instance = null;

    public String getBetCategory() {
        return betCategory;
    }

    public String getBetId() {
        return betId;
    }

    public String getBetType() {
        return betType;
    }

    public String getBonusBet() {
        return bonusBet;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getEventId() {
        return eventId;
    }

    public String getScreen() {
        return screen;
    }

    public String getSelectionId() {
        return selectionId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getUserAction() {
        return userAction;
    }

    public void setBetCategory(String betCategory) {
        this.betCategory = betCategory;
    }

    public void setBetId(String betId) {
        this.betId = betId;
    }

    public void setBetType(String betType) {
        this.betType = betType;
    }

    public void setBonusBet(String bonusBet) {
        this.bonusBet = bonusBet;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setSelectionId(String selectionId) {
        this.selectionId = selectionId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    /**
     * The fields are declared after the accessors. All start as null, and no setter checks or
     * trims its value.
     */
    private String screen;
    private String userAction;
    private String errorCode;
    private String errorMessage;

    /**
     * Bet values from an earlier event stay on the shared object unless they are set again, for
     * example to null, before the next event is reported.
     */
    private String betId;
    private String betCategory;
    private String betType;
    private String selectionId;
    private String eventId;
    private String categoryId;
    private String typeId;
    private String bonusBet;

    private KibanaNativeStream() {
    }

    /**
     * The first call creates the object, and later calls return the same one. For example,
     * getInstance().setScreen("a") followed by getInstance().getScreen() yields "a".
     */
    public static KibanaNativeStream getInstance() {
        if (instance == null) {
            instance = new KibanaNativeStream();
        }
        return instance;
    }
}
