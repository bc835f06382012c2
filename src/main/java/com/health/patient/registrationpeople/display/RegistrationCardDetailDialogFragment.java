/*
 * Dialog for one registration card. The caller creates it with newInstance and must hand over the
 * card with setData before it is shown. onCreateView then fills in the name, display card number
 * and telephone, and loads the barcode image through ImageUtils.
 */
package com.health.patient.registrationpeople.display;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.center.R;
import com.peachvalley.utils.ImageUtils;
import com.toogoo.patientbase.bean.RegistrationCard;

/**
 * Shows a card's name, card number, telephone and barcode.
 */
public class RegistrationCardDetailDialogFragment extends DialogFragment {

    private RegistrationCard card;

    public static RegistrationCardDetailDialogFragment newInstance() {
        return new RegistrationCardDetailDialogFragment();
    }

    /**
     * Must run before the view is created, because onCreateView reads card with no null check.
     */
    public void setData(RegistrationCard card) {
        this.card = card;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_registration_card_detail, container, false);
        ((TextView) view.findViewById(R.id.card_name_tv)).setText(card.getName());
        ((TextView) view.findViewById(R.id.card_number_tv)).setText(card.getDisplay_card_no());
        ((TextView) view.findViewById(R.id.card_telephone_tv)).setText(card.getTelephone());
        // default_error shows for an empty barcode url, while the image loads and when the load
        // fails.
        ImageUtils.setImage(card.getBarcode_url(), (ImageView) view.findViewById(R.id.card_barcode_iv), R.drawable.default_error);
        return view;
    }
}
