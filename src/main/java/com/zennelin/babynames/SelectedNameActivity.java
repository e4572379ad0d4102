/*
 * Shows the name chosen on the main screen: the BabyName and the sex flag arrive as intent extras,
 * the name fills one view and its getMeaningsGer list joined with newlines fills another. The star
 * button flips the name's favorite flag, passes the name to NameRepository.toggleFavorite, redraws
 * the star and sets RESULT_OK, so the main screen reloads its search results on return.
 */
package com.zennelin.babynames;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zennelin.babynames.persistence.BabyName;
import com.zennelin.babynames.repository.NameRepository;

/**
 * Shows the selected name with its meanings, one a line, and marks or unmarks it as a favorite.
 */
public class SelectedNameActivity extends AppCompatActivity {

    /**
     * The favorite flag on this object is the state the star shows and each tap edits.
     */
    private BabyName name;
    private ImageButton favButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_name);

        name = (BabyName) getIntent().getSerializableExtra("selectedName");
        // With no extra the sex defaults to girls.
        final boolean isGirl = getIntent().getBooleanExtra("isGirlSelected", true);

        ((TextView) findViewById(R.id.selected_name)).setText(name.getName());
        ((TextView) findViewById(R.id.selected_name_meanings)).setText(TextUtils.join("\n", name.getMeaningsGer()));

        favButton = (ImageButton) findViewById(R.id.selected_name_fav);
        // Draws the star for the flag as received, before any tap.
        showFavorite();
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleFavorite reads the wanted state from the name's flag.
                name.setFavorite(!name.isFavorite());
                // The sex flag passed on is the one received, not derived from the name.
                NameRepository.getInstance(v.getContext()).toggleFavorite(name, isGirl);
                showFavorite();
                // Set on every tap, so two taps that cancel each other out still report RESULT_OK.
                setResult(RESULT_OK);
            }
        });
    }

    private void showFavorite() {
        favButton.setImageResource(name.isFavorite() ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
