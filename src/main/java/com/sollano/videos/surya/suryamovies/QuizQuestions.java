/*
 * Runs a 25-question multiple-choice quiz about movies drawn from a comma-separated data resource.
 * onCreate splits the records into five parallel lists indexed by movie. loadQuestion then picks a
 * random movie and field and fills four radio buttons, and each Next click scores the checked
 * button with checkAnswer before the next question loads. Scores live in static counters that a
 * report dialog shows at the end or on quit. An interstitial ad loaded at start is shown when the
 * user backs out, and closing it finishes the activity.
 */
package com.sollano.videos.surya.suryamovies;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuizQuestions extends AppCompatActivity {
    RecordLoader recordLoader;
    int movieIndex;
    /**
     * The five lists are parallel: index i of each holds one field of the same data row, which is
     * how movieIndex finds the correct answer for a question.
     */
    ArrayList<String> directors = new ArrayList<>();
    ArrayList<String> producers = new ArrayList<>();
    ArrayList<String> heroines = new ArrayList<>();
    ArrayList<String> releaseDates = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    /**
     * These strings are matched with equals in loadQuestion to pick the list to draw from, so
     * editing one here means editing its branch there too.
     */
    String[] questionTypes = {"Who is the Director of","Who is the Producer of","Who is the Heroine of","Release Date of"};
    String[][] records;
    /**
     * Holds four entries once onCreate runs; loadQuestion writes slots 0 to 3 and the radio
     * buttons read them in that order.
     */
    String[] options;
    /**
     * Trimmed, like the options and the checked button text it is compared with, so stray spaces
     * in the data do not break matching.
     */
    String correctAnswer = "";
    RadioButton optionARadio, optionBRadio, optionCRadio, optionDRadio;
    ArrayList<String> artistData;

    TextView questionView, questionCountView, scoreView;
    ImageView posterView;
    RadioGroup answerGroup;
    /**
     * Zero-based position in the quiz; the counter view shows it plus one.
     */
    int questionIndex = 0;
    /**
     * Static, so shared by every instance of this activity; onCreate zeroes them at the start of
     * each quiz.
     */
    static int correctCount = 0;
    static int wrongCount = 0;
    static int unansweredCount = 0;
    private InterstitialAd interstitialAd;
    AdRequest adRequest;

    /**
     * Keeps the first occurrence of each distinct value among str[0..3], packing them to the front
     * of str in order, and returns just those values; with {"A","B","A","C"} the result is
     * {"A","B","C"}.
     */
    static String[] removeDuplicates(String[] str){
        // j counts the distinct values kept so far and is the next write slot. The loop reads
        // exactly four entries, so str must hold at least four.
        int j = 0;
        for(int i=0;i<4;i++){
            int k=0;
            for(k=0;k<i;k++){
                if(str[i].equals(str[k])){
                    break;
                }
            }
            if(k==i){
                str[j]=str[i];
                j++;
            }
        }
        // The result has between 1 and 4 entries, since str[0] is always kept; loadQuestion treats
        // length 4 as all options distinct.
        return Arrays.copyOf(str, j);
    }

    /**
     * Picks a random question type and movie, shows the poster and counters, then fills the four
     * options with three random entries plus the correct one and shuffles them. A repeated value
     * is replaced by one more random pick, which can itself repeat, so duplicates are not fully
     * prevented.
     */
    public void loadQuestion(){
        // Each call makes a fresh random choice, so the same movie can come up more than once in a
        // quiz.
        String questionType = randomQuestionType();
        movieIndex = randomIndex();
        questionView.setText(questionType+" "+ titles.get(movieIndex)+" Movie");
        // The poster is an asset named after the trimmed title with a .webp extension; a title
        // with no such file gets the placeholder drawable.
        String url = "file:///android_asset/posters/" + titles.get(movieIndex).trim() + ".webp";
        if(assetExists("posters/"+titles.get(movieIndex).trim()+".webp")) {
            Glide.with(getApplicationContext()).load(url).into(posterView);
        }
        else{
            Glide.with(getApplicationContext()).load(R.drawable.noimage).into(posterView);
        }
        // The counter text is one-based: questionIndex 0 shows "1 of 25".
        questionCountView.setText(String.valueOf(questionIndex+1)+" of 25");
        scoreView.setText(String.valueOf(correctCount));
        if(questionType.equals("Who is the Director of")){
            options[0] = directors.get(randomIndex()).trim();
            options[1] = directors.get(randomIndex()).trim();
            options[2] = directors.get(randomIndex()).trim();
            // Slot 3 holds the correct answer before removing duplicates. A random pick that
            // equals it comes earlier and is the copy that is kept, so the correct value stays
            // among the first slots and survives when slot 3 is replaced.
            options[3] = directors.get(movieIndex).trim();
            correctAnswer = directors.get(movieIndex).trim();
            String[] copy = removeDuplicates(options);
            // Fewer than four distinct values: the last slot gets another random pick.
            if(copy.length==4){
                options = copy;
            }
            else {
                // removeDuplicates has already packed options in place, and slots past copy.length
                // keep stale values that can repeat. For example, {"X","X","X","Y"} becomes X, Y,
                // X plus one new random pick in slot 3.
                for(int i = 0;i<copy.length;i++) {
                    options[i] = copy[i];
                }
                options[3] = directors.get(randomIndex()).trim();
            }
            // When all four are distinct, options now points to the copy removeDuplicates
            // returned; either way the shuffle means the correct answer is not fixed in slot 3.
            shuffleOptions();
        }
        else if(questionType.equals("Who is the Producer of")){
            options[0] = producers.get(randomIndex()).trim();
            options[1] = producers.get(randomIndex()).trim();
            options[2] = producers.get(randomIndex()).trim();
            options[3] = producers.get(movieIndex).trim();
            correctAnswer = producers.get(movieIndex).trim();
            String[] copy = removeDuplicates(options);
            if(copy.length==4){
                options = copy;
            }
            else {
                for(int i = 0;i<copy.length;i++) {
                    options[i] = copy[i];
                }
                options[3] = producers.get(randomIndex()).trim();
            }
            shuffleOptions();
        }
        else if(questionType.equals("Who is the Heroine of")){
            options[0] = heroines.get(randomIndex()).trim();
            options[1] = heroines.get(randomIndex()).trim();
            options[2] = heroines.get(randomIndex()).trim();
            options[3] = heroines.get(movieIndex).trim();
            correctAnswer = heroines.get(movieIndex).trim();
            String[] copy = removeDuplicates(options);
            if(copy.length==4){
                options = copy;
            }
            else {
                for(int i = 0;i<copy.length;i++) {
                    options[i] = copy[i];
                }
                options[3] = heroines.get(randomIndex()).trim();
            }
            shuffleOptions();
        }
        else if(questionType.equals("Release Date of")){
            options[0] = releaseDates.get(randomIndex()).trim();
            options[1] = releaseDates.get(randomIndex()).trim();
            options[2] = releaseDates.get(randomIndex()).trim();
            options[3] = releaseDates.get(movieIndex).trim();
            correctAnswer = releaseDates.get(movieIndex).trim();
            String[] copy = removeDuplicates(options);
            if(copy.length==4){
                options = copy;
            }
            else {
                for(int i = 0;i<copy.length;i++) {
                    options[i] = copy[i];
                }
                options[3] = releaseDates.get(randomIndex()).trim();
            }
            shuffleOptions();
        }
        // The buttons take the shuffled order, so checkAnswer has to match on text, not position.
        optionARadio.setText(options[0]);
        optionBRadio.setText(options[1]);
        optionCRadio.setText(options[2]);
        optionDRadio.setText(options[3]);
    }

    /**
     * Compares the checked option's trimmed text with correctAnswer and updates the static
     * counters. The counters are static, so they outlive this activity instance; onCreate resets
     * them when a quiz starts.
     */
    public void checkAnswer(){
        boolean wrong = false;
        if(optionARadio.isChecked()){
            // Matching on text means a distractor whose text equals the correct answer also scores
            // as correct.
            if(optionARadio.getText().toString().trim().equals(correctAnswer)){
                correctCount++;
                showToast("Correct! Answer");
            }
            else {
                wrongCount++;
                wrong = true;
            }
        }
        else if(optionBRadio.isChecked()){
            if(optionBRadio.getText().toString().trim().equals(correctAnswer)){
                correctCount++;
                showToast("Correct! Answer");
            }
            else {
                wrongCount++;
                wrong = true;
            }
        }
        else if(optionCRadio.isChecked()){
            if(optionCRadio.getText().toString().trim().equals(correctAnswer)){
                correctCount++;
                showToast("Correct! Answer");
            }
            else {
                wrongCount++;
                wrong = true;
            }
        }
        else if(optionDRadio.isChecked()){
            if(optionDRadio.getText().toString().trim().equals(correctAnswer)){
                correctCount++;
                showToast("Correct! Answer");
            }
            else {
                wrongCount++;
                wrong = true;
            }
        }
        else{
            // Next does not require a choice; an unchecked group is counted here instead.
            unansweredCount++;
        }

        if(wrong){
            showToast("Wrong Answer!..");
        }
    }

    /**
     * Opening the asset is the existence test; the stream is closed at once.
     */
    public boolean assetExists(String url){
        try{
            getResources().getAssets().open(url).close();
            return true;
        }catch (IOException e){
            return false;
        }
    }

    /**
     * Loads one interstitial; dismissing it, or its failure to show, finishes this activity, which
     * is how onBackPressed leaves the quiz when an ad is ready.
     */
    public void loadInterstitialAd(){
        InterstitialAd.load(QuizQuestions.this, getString(R.string.adunitid), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // Held only until it is shown; both full-screen callbacks clear it, so one load
                // serves one showing.
                interstitialAd = ad;

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        interstitialAd = null;
                        finish();
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        interstitialAd = null;
                        finish();
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // With no ad loaded the field stays null, and onBackPressed takes the default back
                // action.
                interstitialAd = null;
            }
        });
    }

    /**
     * Fills the custom dialog from the static counters; the total is shown out of 25 even when the
     * quiz is quit early.
     */
    public void showReportDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(QuizQuestions.this);
        View dialog = getLayoutInflater().inflate(R.layout.quiz_custom_dialog, null);
        builder.setView(dialog);
        builder.setTitle("Report");
        builder.setIcon(R.drawable.quizcompleted);
        // Not cancelable, so Close is the only way out. Close calls onBackPressed, which shows the
        // loaded ad or goes back normally.
        builder.setCancelable(false);

        TextView corect = dialog.findViewById(R.id.corect2);
        TextView wrong = dialog.findViewById(R.id.wrong2);
        TextView notanswer = dialog.findViewById(R.id.notanswer2);
        TextView totalscore = dialog.findViewById(R.id.totalscore);

        corect.setText("" + correctCount);
        wrong.setText("" + wrongCount);
        notanswer.setText("" + unansweredCount);
        totalscore.setText("Total Score       " + correctCount + " / 25");

        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                QuizQuestions.this.onBackPressed();
            }
        });
        builder.show();
    }

    public void showToast(String message){
        Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns a value from 0 to titles.size() - 1; with no records nextInt throws
     * IllegalArgumentException, so the data must hold at least one row.
     */
    public int randomIndex(){
        Random random = new Random();
        return random.nextInt(titles.size());
    }

    public String randomQuestionType(){
        Random random = new Random();
        int index = random.nextInt(questionTypes.length);
        return questionTypes[index];
    }

    /**
     * Arrays.asList is backed by options, so the shuffle reorders options itself; toArray then
     * stores a fresh array with the same four entries.
     */
    public void shuffleOptions(){
        List<String> list = Arrays.asList(options);
        Collections.shuffle(list);
        options = list.toArray(new String[list.size()]);
    }

    /**
     * Each line is expected as title, release date, director, producer and heroine, so
     * "T,2005,D,P,H" adds T to titles and 2005 to releaseDates. The five-slot rows allocated here
     * are replaced by split's result, whose length depends on the line.
     */
    public void parseRecords(ArrayList<String> artistData){
        records = new String[artistData.size()][5];
        int i = 0;
        for(String buffer : artistData){
            records[i] = buffer.split(",");
            addRecord(records[i]);
            i++;
        }
    }

    /**
     * Needs at least five fields, or row[4] throws ArrayIndexOutOfBoundsException. split drops
     * trailing empty fields, so an empty last field also makes the row short. Values are stored
     * untrimmed, and loadQuestion trims them.
     */
    public void addRecord(String[] row){
        titles.add(row[0]);
        releaseDates.add(row[1]);
        directors.add(row[2]);
        producers.add(row[3]);
        heroines.add(row[4]);
    }

    /**
     * With an ad loaded, a back press shows the ad instead, and closing it finishes the activity;
     * otherwise normal back handling applies.
     */
    @Override
    public void onBackPressed() {
        if(interstitialAd!=null){
            interstitialAd.show(QuizQuestions.this);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_questions);
        // The counters are static and keep values from an earlier quiz, so each new activity
        // starts them at zero.
        correctCount = wrongCount = unansweredCount = 0;

        // questionIndex is still at its initial 0 during creation, so the ad setup runs whenever
        // the activity is created.
        if(questionIndex==0) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                }
            });
            // adRequest must be built before loadInterstitialAd, which passes it to
            // InterstitialAd.load.
            adRequest = new AdRequest.Builder().build();
            loadInterstitialAd();
        }

        recordLoader = new RecordLoader();
        artistData = recordLoader.load(getString(R.string.artistdata),getApplicationContext());

        // The lists must be filled, and options allocated, before loadQuestion indexes them.
        parseRecords(artistData);
        options = new String[4];

        Button nextbutton = findViewById(R.id.nextquestion);
        Button quit = findViewById(R.id.buttonquit);
        questionView = findViewById(R.id.question);
        questionCountView = findViewById(R.id.questioncount);
        scoreView = findViewById(R.id.bottomscore);
        posterView = findViewById(R.id.movieposter);
        answerGroup = findViewById(R.id.answersgrp);
        optionARadio = findViewById(R.id.optionA);
        optionBRadio = findViewById(R.id.optionB);
        optionCRadio = findViewById(R.id.optionC);
        optionDRadio = findViewById(R.id.optionD);

        // Runs after the views are looked up, since loadQuestion writes to every one of them.
        loadQuestion();

        nextbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer();
                // Ends after the 25th question. On questionIndex 24 (shown as "25 of 25"), 24 + 2
                // = 26 is more than 25, so the report opens; on 23 the index advances to 24.
                if(questionIndex+2>25){
                    questionIndex = 0;
                    showReportDialog();
                }
                else {
                    questionIndex++;
                    // Clearing the check keeps the previous choice from being scored for the next
                    // question.
                    answerGroup.clearCheck();
                    loadQuestion();
                }
            }
        });

        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quit skips checkAnswer, so the question on screen counts in none of the totals.
                showReportDialog();
            }
        });
    }
}
