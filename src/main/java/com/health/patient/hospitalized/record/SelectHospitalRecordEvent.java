package com.health.patient.hospitalized.record;

/**
 * One hospital stay of the patient, as the server lists it; posted when the user picks it.
 */
public class SelectHospitalRecordEvent {

    private String inPatientNo;
    private String inPatientDate;

    public String getInPatientNo() {
        return inPatientNo;
    }

    public String getInPatientDate() {
        return inPatientDate;
    }
}
