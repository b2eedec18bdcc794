package com.fenlatec.effecteditor.photoedit.text.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fenlatec.effecteditor.photoedit.libtext.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for text rendering.
 */

public class TextPainter {
    private StyledText host;
    private int dashedWidth;
    private int spaceWidth;

    public TextPainter(StyledText host) {
        this.host = host;
        dashedWidth = (int) host.getContext().getResources().getDimension(R.dimen.underlines_dashed_w);
        spaceWidth = (int) host.getContext().getResources().getDimension(R.dimen.underlines_space_w);
    }

    /**
     * draws underline on text.
     */
    private void drawUnderline(Canvas canvas, int x, int y, int width) {
        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        float textSize = host.getTextSize();
        linePaint.setStrokeWidth(textSize / 16f);
        linePaint.setColor(host.getPaint().getColor());
        linePaint.setShader(host.getPaint().getShader());
        linePaint.setAlpha(host.getPaint().getAlpha());
        float y1,y2;
        switch (host.getLineStyle()) {

            case DOUBLE:
                linePaint.setStrokeWidth(textSize / 25f);
                y2 = y1 = y;
                canvas.drawLine(x, y1, x + width, y2, linePaint);
                // The first line is already drawn, so y1 and y2 now move down for the shared
                // drawLine after the switch.
                y1 = y + linePaint.getStrokeWidth() * 2f;
                y2 = y + linePaint.getStrokeWidth() * 2f;
                break;
            case DASHED:
                int lineWidth = dashedWidth;
                for (int i = x; i < x + width; i += dashedWidth + spaceWidth) {
                    // Shortens the final dash so it ends exactly at x + width.
                    if (i + lineWidth > x + width) {
                        lineWidth = x - i + width;
                    }
                    canvas.drawLine(i, y, i + lineWidth, y, linePaint);
                }
                return;
            case SINGLE:
                y2 = y;
                y1 = y;
                break;
            case NONE:
            default:
                return;
        }

        canvas.drawLine(x, y1, x + width, y2, linePaint);

    }

//draw Character

    private void drawCharacter(Canvas canvas, String character, int x, int y) {
        canvas.drawText(character, x, y, host.getOutlinePaint());
    }

    public void drawText(Canvas canvas, int x, int y) {
        Rect[] charBounds = host.getCharBounds();
        Rect[] lineBounds = host.getLineBounds();
        String text = host.getText();

// Newlines have no entries in charBounds and lineBounds, so the characters are collected without them
// and the first and last index of every non-empty line is recorded.

        if (text.contains("\n")) {
            // lineNewlines holds pairs: the index of the first and last character of each
            // non-empty line, counted over the text with newlines removed. For example, "ab\n\ncd"
            // gives 0, 1, 2, 3.
            String[] lines = text.split("\n");
            List<Character> characters = new ArrayList<>();
            List<Integer> lineNewlines = new ArrayList<>();
            int i = 0;
            for (String line : lines) {
                char[] breakdown = line.toCharArray();

                for (char c : breakdown)
                    characters.add(c);

                if (line.length() == 0)
                    continue;

                lineNewlines.add(i);
                i += line.length();
                lineNewlines.add(i - 1);
            }
            int lines_pointer = 0;

            for (int counter = 0; counter < characters.size(); counter++) {
                // charBounds and lineBounds are indexed by position in the newline-free text.
                int newlineOffset = charBounds[counter].left - lineBounds[counter].left;
                int xsubtract = x;
                int ysubtract = y + charBounds[counter].top - lineBounds[counter].top;

                String character = characters.get(counter) + "";

                // underline for each line
                if (host.getLineStyle() != StyledText.LineStyle.NONE && lines_pointer < lineNewlines.size() - 1) {
                    if (counter == lineNewlines.get(lines_pointer)) {
                        int bound = (int) host.getPaint().getTextSize() / 10;

                        int temp = lineNewlines.get(lines_pointer + 1);

                        drawUnderline(canvas, lineBounds[counter].left + xsubtract + newlineOffset, ysubtract + bound, charBounds[temp].right - charBounds[counter].left);
                        lines_pointer += 2;
                    }

                }
                // highlight pass
                if (host.isHighlighted())
                    drawCharacter(canvas, character, xsubtract + newlineOffset, ysubtract);

                // just text

                canvas.drawText(character, xsubtract + newlineOffset, ysubtract, host.getPaint());

            }


        } else {
            char[] characters = text.toCharArray();
            // Skipped for empty text, where charBounds is empty.
            if (charBounds.length != 0 && host.getLineStyle() != StyledText.LineStyle.NONE)
                drawUnderline(canvas, x, y + charBounds[0].top - lineBounds[0].top + (int) host.getPaint().getTextSize() / 10, charBounds[characters.length - 1].right);

            for (int i = 0; i < characters.length; i++) {
                int newlineOffset = charBounds[i].left - lineBounds[i].left;
                int xsubtract = x;
                int ysubtract = y + charBounds[i].top - lineBounds[i].top;

                String character = characters[i] + "";

                // highlight pass
                if (host.isHighlighted()) {
                    drawCharacter(canvas, character, xsubtract + newlineOffset, ysubtract);
                }

                // just text

                canvas.drawText(character, xsubtract + newlineOffset, ysubtract, host.getPaint());

            }
        }
    }


}
