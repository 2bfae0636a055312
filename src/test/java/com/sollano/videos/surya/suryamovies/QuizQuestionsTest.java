/*
 * Drives the quiz screen through its fields and buttons. answer checks a radio button by comparing
 * its label with correctAnswer, then presses Next. reported reads a text view from the latest
 * dialog, which is the score report. The tests cover a full run of 25 right answers, counting
 * wrong and unanswered questions apart, quitting and closing the report, and removeDuplicates.
 */
package com.sollano.videos.surya.suryamovies;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizQuestionsTest {
    private QuizQuestions quiz;

    private void startQuiz() {
        quiz = Robolectric.buildActivity(QuizQuestions.class, MainActivityTest.clickMenu(R.id.quiz)).setup().get();
    }

    /** Checks an option that is right (or wrong) and presses Next; false when no option is. */
    private boolean answer(boolean right) {
        for (RadioButton option : new RadioButton[] {quiz.optionARadio, quiz.optionBRadio, quiz.optionCRadio, quiz.optionDRadio}) {
            // Takes the first option whose match with correctAnswer equals the wanted result. With
            // right false, no option qualifies when all four labels equal the right answer.
            if (option.getText().toString().equals(quiz.correctAnswer) == right) {
                option.setChecked(true);
                quiz.findViewById(R.id.nextquestion).performClick();
                return true;
            }
        }
        return false;
    }

    private static String reported(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void twentyFiveRightAnswersScoreInFullAndTheNextQuizStartsFromZero() {
        startQuiz();
        assertEquals("1 of 25", quiz.questionCountView.getText().toString());
        // Assumes exactly 25 questions, as the "1 of 25" counter shows; the 25th answer brings up
        // the report.
        for (int i = 0; i < 25; i++) {
            answer(true);
        }
        assertEquals("Correct! Answer", ShadowToast.getTextOfLatestToast());
        assertEquals("25", reported(R.id.corect2));
        assertEquals("0", reported(R.id.wrong2));
        assertEquals("0", reported(R.id.notanswer2));
        assertEquals("Total Score       25 / 25", reported(R.id.totalscore));

        // A second quiz, built after the first, starts with score 0, so no score carries over
        // between instances.
        startQuiz();
        assertEquals("0", quiz.scoreView.getText().toString());
    }

    @Test
    public void wrongChoiceAndNothingChosenAreCountedApart() {
        startQuiz();
        // A question whose four options all hold the right answer cannot be answered wrong.
        while (!answer(false)) {
            answer(true);
        }
        assertEquals("Wrong Answer!..", ShadowToast.getTextOfLatestToast());
        // Next with no option checked is expected to count one unanswered question, and Quit then
        // shows the report.
        quiz.findViewById(R.id.nextquestion).performClick();
        quiz.findViewById(R.id.buttonquit).performClick();
        assertEquals("1", reported(R.id.wrong2));
        assertEquals("1", reported(R.id.notanswer2));
    }

    @Test
    public void quitShowsTheReportAndCloseFinishesTheQuiz() {
        startQuiz();
        quiz.findViewById(R.id.buttonquit).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        ((AlertDialog) report).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dialog's queued work so the finish that Close requests takes effect before the
        // check.
        shadowOf(getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void removeDuplicatesKeepsTheFirstOccurrenceOfEachValue() {
        assertArrayEquals(new String[] {"A", "B", "C"}, QuizQuestions.removeDuplicates(new String[] {"A", "B", "A", "C"}));
        // When every element is the same, the result keeps just one.
        assertArrayEquals(new String[] {"A"}, QuizQuestions.removeDuplicates(new String[] {"A", "A", "A", "A"}));
    }
}
