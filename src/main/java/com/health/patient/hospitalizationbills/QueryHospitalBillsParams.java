/*
 * Mutable, serializable query passed as a Bundle argument and as an intent extra.
 * HospitalBillPresenter sends cardId, hospitalNumber, inPatientDate and billDateStr as request
 * parameters, and the fragment rewrites billDateStr each time a date is shown or picked.
 * queryType, personId, serialNumber, mobile and identityCard are carried along but not sent by
 * HospitalBillPresenter.
 */
package com.health.patient.hospitalizationbills;

import java.io.Serializable;

/**
 * Which patient's hospital bills to query: identity fields, the stay (hospital number or in-patient
 * date) and the bill date, as yyyy-MM-dd.
 */
public class QueryHospitalBillsParams implements Serializable {

    /**
     * Kept fixed so that a saved instance still deserializes after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String queryType;
    private String cardId;
    private String personId;
    private String hospitalNumber;
    private String serialNumber;
    private String mobile;
    private String identityCard;
    /**
     * A null value leaves the bill_date parameter out, since HttpRequestUtil drops null
     * parameters.
     */
    private String billDateStr;
    private String inPatientDate;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getHospitalNumber() {
        return hospitalNumber;
    }

    public void setHospitalNumber(String hospitalNumber) {
        this.hospitalNumber = hospitalNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getBillDateStr() {
        return billDateStr;
    }

    /**
     * The fragment calls this after every load and every calendar pick, so the field holds the
     * latest date.
     */
    public void setBillDateStr(String billDateStr) {
        this.billDateStr = billDateStr;
    }

    public String getInPatientDate() {
        return inPatientDate;
    }

    public void setInPatientDate(String inPatientDate) {
        this.inPatientDate = inPatientDate;
    }
}
