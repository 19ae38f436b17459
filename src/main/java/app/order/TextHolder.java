/*
 * Serializable holder for two strings set through plain setters; secondText starts as null.
 */
package app.order;

import java.io.Serializable;

public class TextHolder implements Serializable {
    public String text;
    public String secondText = null;

    public void setSecondText(String txt) {
        this.secondText = txt;
    }
    public void setText(String txt) {
        this.text = txt;
    }

}
