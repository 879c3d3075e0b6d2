/*
 * Callback carrying sixteen positional values, nine strings, five ints and two booleans, so
 * callers must keep their exact order.
 */
package rose.photo.frame.flower.editor.video.interfaces;

public interface HomeCallBack {
    void onHomeCallBack(String firstText, String secondText, int firstNumber, String thirdText, String fourthText, boolean firstFlag, String fifthText, String sixthText, int secondNumber, String seventhText, boolean secondFlag, String eighthText, int thirdNumber, int fourthNumber, int fifthNumber, String ninthText);
}
