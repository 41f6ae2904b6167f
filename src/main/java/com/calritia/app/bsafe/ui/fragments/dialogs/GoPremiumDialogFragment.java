/*
 * Shows a dialog that advertises a premium service and reports the button press to the host
 * activity. newInstance stores the service, its title, its split first paragraph, its second
 * paragraph and a single-button flag in the arguments bundle. onCreateDialog rebuilds the whole
 * dialog from that bundle, so the content survives fragment recreation. The first paragraph's
 * lines become bullet rows in a list, and a footer holds the second paragraph, a downloaded popup
 * image and the buttons. Clicks go to the activity's DialogClickListener, which is held only
 * between onAttach and onDetach.
 */
package com.calritia.app.bsafe.ui.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.premium.BsafeServiceView;
import com.calritia.app.bsafe.domain.premium.ServiceImage;
import com.calritia.app.bsafe.domain.premium.ServiceImageType;
import com.calritia.app.bsafe.listeners.DialogClickListener;
import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.tasks.DownloadImageTask;
import com.calritia.app.bsafe.util.MixPanelUtils;
import com.calritia.app.bsafe.util.UIUtilities;
import com.fizzbuzz.android.dagger.InjectingDialogFragment;

import javax.inject.Inject;

public class GoPremiumDialogFragment extends InjectingDialogFragment {
    private static final String EXTRAS_STRING_PARS = "STRING_PARS";
    private static final String EXTRAS_SINGLE_BTN = "SINGLE_BTN";
    private static final String EXTRAS_STRING_TITLE = "STRING_TITLE";
    private static final String EXTRAS_SERVICE = "STRING_SERVICE";
    private static final String EXTRAS_STRING_PARAGRAPH2 = "STRING_PARAGRAPH2";
    private DialogClickListener mListener;

    @Inject MixPanelUtils mixPanelUtils;

    @Override
    public void onAttach(Activity activity) {
        // A host that does not implement DialogClickListener fails here with a ClassCastException.
        super.onAttach(activity);

        // The host activity must implement the callback interface
        mListener = (DialogClickListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is not kept; a click after this point would find no
        // listener.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static DialogFragment newInstance(int id, BsafeServiceView service) {
        // Defaults to the two-button form.
        return GoPremiumDialogFragment.newInstance(id, service, false);
    }

    public static DialogFragment newInstance(int id, BsafeServiceView service, boolean isSingleButton) {

        // Each element of this array later becomes one bullet row.
        String[] arr = service.getParagraph1ParsedByNewLineDelimiter();

        DialogFragment newFragment = new GoPremiumDialogFragment();

        Bundle bundle = new Bundle();

        // The id is stored under a plain key and is not read anywhere in this class.
        bundle.putInt("dialog_id", id);
        bundle.putStringArray(EXTRAS_STRING_PARS, arr);
        bundle.putBoolean(EXTRAS_SINGLE_BTN, isSingleButton);
        bundle.putString(EXTRAS_STRING_TITLE, service.getTitle());
        bundle.putString(EXTRAS_STRING_PARAGRAPH2, service.getParagraph2());
        // The whole service is also stored, because buildCustomDialog needs its image list as well
        // as the text fields.
        bundle.putParcelable(EXTRAS_SERVICE, service);


        newFragment.setArguments(bundle);

        return newFragment;
    }

    private String[] getParagraphs() {return getArguments().getStringArray(EXTRAS_STRING_PARS);}
    private String getTitle() {return getArguments().getString(EXTRAS_STRING_TITLE);}
    private String getParagraph2() {return getArguments().getString(EXTRAS_STRING_PARAGRAPH2);}
    private BsafeServiceView getService() { return getArguments().getParcelable(EXTRAS_SERVICE); }
    /**
     * getBoolean returns false when the key is absent, so a fragment built without newInstance
     * shows both buttons.
     */
    private Boolean isSingleButton() { return getArguments().getBoolean(EXTRAS_SINGLE_BTN);}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return buildCustomDialog();
    }

    private Dialog buildCustomDialog() {

        final Dialog dialog = UIUtilities.prepareDialogWithCustomView(
                this.getActivity(),
                R.layout.dialog_premium_features,
                true,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView premiumTitle = (TextView) dialog.findViewById(R.id.dialog_premium_feature_title);
        premiumTitle.setText(getTitle());

        // The user has to choose a button; tapping outside does not close the dialog.
        dialog.setCanceledOnTouchOutside(false);

        LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService(this.getActivity().LAYOUT_INFLATER_SERVICE);
        // With a null parent the footer's root layout params are not applied; it becomes a list
        // footer.
        View footer = inflater.inflate(R.layout.footer_premium_popup, null);

        TextView paragraph2 = (TextView)footer.findViewById(R.id.dialog_premium_paragraph2);
        paragraph2.setText(getParagraph2());

        ListView list = (ListView) dialog.findViewById(R.id.fragment_dialog_premium_list);

        // The footer is added before setAdapter, which older Android versions require.
        list.addFooterView(footer);

        // With three paragraph lines, the list shows three bullet rows followed by the footer.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this.getActivity(),
                R.layout.bullet_textview,
                getParagraphs());

        list.setAdapter(adapter);

        ImageView popupImageDialog = (ImageView)footer.findViewById(R.id.popup_dialog_premium_image);

        // Either way, only the first image of type SERVICE_POPUP_LIGHT is loaded, because of the
        // break; with images [other, light A, light B] only A is fetched. If there is none, the
        // image view keeps its layout default.
        if (getService().getTitle().equalsIgnoreCase("iGTCMS")){
            for (ServiceImage serviceImage : getService().getImages()){
                if (serviceImage.getType() == ServiceImageType.SERVICE_POPUP_LIGHT){
                    // The image URL is relative and is joined to the environment's root URL.
                    String imageURL = Environment.ROOT_URL + serviceImage.getUrl();
                    new DownloadImageTask(popupImageDialog).execute(imageURL);
                    break;
                }
            }
        } else {
            for (ServiceImage serviceImage : getService().getImages()){
                if (serviceImage.getType() == ServiceImageType.SERVICE_POPUP_LIGHT){
                    String imageURL = Environment.ROOT_URL + serviceImage.getUrl();
                    new DownloadImageTask(popupImageDialog).execute(imageURL);
                    break;
                }
            }
        }

        final Button buttonPositive = (Button)footer.findViewById(R.id.fragment_dialog_custom_positive_button);
        // In single-button mode the positive button gets the OK label, and the negative one is
        // hidden below.
        if(isSingleButton()) {
            buttonPositive.setText(R.string.premium_flow_dialog_ok_btn);
        }
        buttonPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Send the positive button event back to the host activity
                mListener.onDialogPositiveClick(GoPremiumDialogFragment.this);
                dialog.dismiss();
                // The tracking call runs on its own thread, so the UI thread does not wait for it.
                new Thread(new Runnable() {
                    public void run() {
                        mixPanelUtils.tryFreeClick();
                    }
                }).start();

            }
        });
        Button buttonNegative = (Button)footer.findViewById(R.id.fragment_dialog_custom_negative_button);
        if(isSingleButton()) {
            // No click listener is set here, because the button is not shown.
            buttonNegative.setVisibility(View.GONE);
        } else {
            buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Send the negative button event back to the host activity
                    mListener.onDialogNegativeClick(GoPremiumDialogFragment.this);
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }
}
