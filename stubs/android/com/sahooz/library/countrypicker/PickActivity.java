// Stand-in for the country picker library's screen (com.sahooz.library:countrypicker, PickActivity), which
// the registry does not serve. It lists the countries the platform knows (Locale.getISOCountries, names in
// the current language, sorted by name) and returns the one tapped with RESULT_OK under the "country" extra,
// as JSON: {"name": display name, "locale": ISO 3166 alpha-2 code, "iso3": lowercase alpha-3 code}.
// Back returns RESULT_CANCELED with no data.
package com.sahooz.library.countrypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

public class PickActivity extends Activity {

    private final List<Locale> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String code : Locale.getISOCountries()) {
            countries.add(new Locale("", code));
        }
        Collections.sort(countries, (a, b) -> a.getDisplayCountry().compareToIgnoreCase(b.getDisplayCountry()));
        List<String> names = new ArrayList<>();
        for (Locale country : countries) {
            names.add(country.getDisplayCountry());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> pick(countries.get(position)));
        setContentView(listView);
    }

    private void pick(Locale country) {
        JSONObject json = new JSONObject();
        try {
            json.put("name", country.getDisplayCountry());
            json.put("locale", country.getCountry());
            String iso3;
            try {
                iso3 = country.getISO3Country().toLowerCase(Locale.ROOT);
            } catch (MissingResourceException e) {
                iso3 = "";
            }
            json.put("iso3", iso3);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Intent data = new Intent();
        data.putExtra("country", json.toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
