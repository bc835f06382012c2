/*
 * Gson bean for the membership answer: fields are filled by name from JSON and read through
 * getters. hasTreatmentCard tests cardId, and the level checks compare membershipLevelType with
 * the LEVEL_ constants; a missing level leaves 0, which matches none of them.
 */
package com.health.patient.membership;

import android.text.TextUtils;

/**
 * The current user's card and membership, as the server answers it (Gson bean). A user without a
 * card has an empty cardId.
 */
public class MembershipInfoModel {

    /**
     * The values of membershipLevelType as the server sends them; the checks below test equality
     * only.
     */
    public static final int LEVEL_ORDINARY = 1;
    public static final int LEVEL_GOLD = 2;
    public static final int LEVEL_DIAMOND = 3;

    private String cardId;
    private String name;
    private String mobile;
    /** 0 oneself, 1 parent, 2 spouse, 3 children, 4 other. */
    private int relationship;
    private String cardNumber;
    private String cardNumberIconUrl;
    private String buildDate;
    /**
     * Kept as the text the server sends, not as a number.
     */
    private String balance;
    private String unit;
    /**
     * Whether the user is a member; the level fields are described as applying to members.
     */
    private boolean membership;
    /** One of the LEVEL_ constants for a member. */
    private int membershipLevelType;
    /**
     * Display text of the level, separate from the numeric type the checks use.
     */
    private String membershipLevel;
    private String membershipLevelIcon;

    /**
     * Null and empty both count as no card: {"cardId":""} gives false.
     */
    public boolean hasTreatmentCard() {
        return !TextUtils.isEmpty(cardId);
    }

    public String getCardId() {
        return cardId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getRelationship() {
        return relationship;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardNumberIconUrl() {
        return cardNumberIconUrl;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public String getBalance() {
        return balance;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isMembership() {
        return membership;
    }

    public boolean isOrdinaryMembership() {
        return membershipLevelType == LEVEL_ORDINARY;
    }

    public boolean isGoldMembership() {
        return membershipLevelType == LEVEL_GOLD;
    }

    public boolean isDiamondMembership() {
        return membershipLevelType == LEVEL_DIAMOND;
    }

    public String getMembershipLevel() {
        return membershipLevel;
    }

    public String getMembershipLevelIcon() {
        return membershipLevelIcon;
    }
}
