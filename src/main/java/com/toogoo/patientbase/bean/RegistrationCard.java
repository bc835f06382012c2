/*
 * Holds one registration card as a plain bean: its id, holder name, display number, telephone and
 * barcode image address. Each field has a setter. Name, display number, telephone and barcode
 * address also have getters, while the id can only be set.
 */
package com.toogoo.patientbase.bean;

public class RegistrationCard {

    private String card_id;
    private String name;
    private String display_card_no;
    private String telephone;
    private String barcode_url;

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay_card_no() {
        return display_card_no;
    }

    public void setDisplay_card_no(String display_card_no) {
        this.display_card_no = display_card_no;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBarcode_url() {
        return barcode_url;
    }

    public void setBarcode_url(String barcode_url) {
        this.barcode_url = barcode_url;
    }
}
