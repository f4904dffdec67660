/*
 * Shows an energy button and a bulb image, and each tap on the button swaps both images between
 * their on and off drawables. The inflated root view is stored first so that setViewComponents can
 * find the two images before setListeners attaches the click handler.
 */
package com.norlerio.infinityenergybutton.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlerio.infinityenergybutton.R;

public class ButtonFragment extends BaseFragment {
    private View view;
    private ImageView imageBulb;
    private ImageView btnEnergy;

    /**
     * Starts false, matching the off state; it is kept only in this field and is not saved
     * anywhere.
     */
    private boolean energyOn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_button, container, false);

        setViewComponents();
        setListeners();
        return view;
    }

    private void setViewComponents() {
        imageBulb = view.findViewById(R.id.imageBulb);
        btnEnergy = view.findViewById(R.id.btnEnergy);
    }

    private void setListeners() {
        btnEnergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateEnergyButton();
            }
        });
    }

    /**
     * Flips the state and swaps both images together, so the button and the bulb always show the
     * same state: the first tap turns them on and the second turns them off.
     */
    private void updateEnergyButton() {
        if(!energyOn) {
            btnEnergy.setImageResource(R.drawable.button_on_alpha);
            imageBulb.setImageResource(R.drawable.bulb_on);
            energyOn = true;
        } else {
            btnEnergy.setImageResource(R.drawable.button_off_alpha);
            imageBulb.setImageResource(R.drawable.bulb_off);
            energyOn = false;
        }
    }
}
