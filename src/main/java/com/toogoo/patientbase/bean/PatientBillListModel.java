package com.toogoo.patientbase.bean;

import java.util.List;

/**
 * One page of a stay's bill items on one bill date (Gson bean). Dates are yyyy-MM-dd; the available
 * dates are the stay's bill dates in ascending order.
 */
public class PatientBillListModel {

    private String inPatientDate;
    private String billDate;
    private List<String> availableDateArray;
    private List<BillItem> items;

    public String getInPatientDate() {
        return inPatientDate;
    }

    public String getBillDate() {
        return billDate;
    }

    public List<String> getAvailableDateArray() {
        return availableDateArray;
    }

    public List<BillItem> getItems() {
        return items;
    }

    public static class BillItem {

        private String name;
        private String amount;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }
    }
}
