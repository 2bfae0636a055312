package com.sollano.videos.surya.suryamovies;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the quiz records, one line each, from an asset.
 */
public class RecordLoader {

    /** Returns the lines of the asset read so far; none if it cannot be opened. */
    public ArrayList<String> load(String name, Context context) {
        // The list is returned even on failure, so a missing asset gives an empty list, never
        // null. Lines lose their terminators and are decoded as UTF-8.
        ArrayList<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // An asset that cannot be read gives the lines read before the failure.
        }
        return lines;
    }
}
