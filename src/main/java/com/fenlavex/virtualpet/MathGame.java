/*
 * Runs a math minigame. On each frame, update maps touches onto a 480x800 virtual screen, draws
 * the board, and shows one of three views: the instructions panel, the game over panel or play.
 * newEquation picks an operation and two operands. setGreenLeafNumbers and setRedLeafNumbers then
 * hide the left and right operands among four green and four red leaves with nearby decoys. The
 * player picks one green and one red leaf, and half a second later correctAnswer judges the pair,
 * either awarding coins, fun and progress or taking a life. Six correct answers win, losing three
 * lives ends the round, and dispose leaves the minigame.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class MathGame {
    Random gen = new Random();


    SpriteBatch batch;
    RenderGame game;
    AssetLoader assets;

    /**
     * Values the player picked from a green and a red leaf. 0 means no pick yet, which works
     * because every leaf value is at least 1.
     */
    private int greenNumber,redNumber;
    /**
     * Values shown on the four green and four red leaves. Index i matches the hit circle
     * greenLeafi or redLeafi, one green leaf holds first and one red leaf holds second.
     */
    private int[] greenNumbers=new int[4], redNumbers =new int[4];



    /**
     * resultT counts the time since both picks were made and judges the answer past 0.5 s. wrongT
     * and correctT run a one-second banner down to 0.
     */
    private float resultT,wrongT,correctT;
    /**
     * piece counts correct answers from 0 to 6 and decides where the progress marker is drawn.
     */
    private int result,first,second, piece;
    private String sign;
    Array<Integer> lights = new Array<Integer>();
    float[] lightAlpha = new float[4];

    public boolean active;
    private boolean instructions,gameOver;
    public boolean victory;
    /**
     * coinsEarned totals only this round's coins and is shown on the game over panel. game.coins
     * receives the same amounts.
     */
    private int lives,coinsEarned;

    /**
     * Touch targets in the 480x800 virtual space, used by both the instructions and the game over
     * panels.
     */
    Circle playCircle = new Circle (344,280, 60);
    Circle exitCircle =new Circle(133,280, 60);

    /**
     * Leaf hit areas, indexed like greenNumbers and redNumbers.
     */
    Circle greenLeaf0 = new Circle (116,194, 60);
    Circle greenLeaf1 = new Circle (320,364, 60);
    Circle greenLeaf2 = new Circle (258,523, 60);
    Circle greenLeaf3 = new Circle (90,575, 60);
    Circle redLeaf0 = new Circle (283,243, 60);
    Circle redLeaf1 = new Circle (95,319, 60);
    Circle redLeaf2 = new Circle (154,434, 60);
    Circle redLeaf3 = new Circle (321,621, 60);

    MathGame (RenderGame _game, SpriteBatch _batch, AssetLoader _assetLoader){
        batch = _batch;
        game = _game;
        assets = _assetLoader;
    }


    private void newEquation (){
        greenNumber=0;
        redNumber=0;

        // Each operation has an equal chance. For multiplication first is 1..10 and second is
        // 1..9, so the result is at most 90.
        int signInt = gen.nextInt(4);
        if (signInt == 0) {
            first = gen.nextInt(10) + 1;
            second = gen.nextInt(9) + 1;
            sign = "x";
            result = first * second;

        } else if (signInt == 1) {
            // For addition both operands are 1..15, so the result is 2..30.
            first = gen.nextInt(15) + 1;
            second = gen.nextInt(15) + 1;
            sign = "+";
            result = first + second;
        } else if (signInt == 2) {
            {
                second = 1;
                first = 1;
                // retry until first is a multiple of second and the quotient is not 1
                while (first % second != 0 || first == second) {
                    // first is 5..14 and the divisor is 1..5; e.g. first 12 with divisor 3 gives
                    // second 4 and result 3, while divisor 1 makes second equal first and is
                    // retried.
                    first = gen.nextInt(10) + 5;
                    second = first / (gen.nextInt(5) + 1);
                }
                result = first / second;
                sign = "/";
            }
            setGreenLeafNumbers();
            setRedLeafNumbers();
            return;
        } else {
            // For subtraction second is 1..first-1, so the result is at least 1; e.g. first 9
            // gives second 1..8 and a result of 1..8.
            first = gen.nextInt(20) + 5;
            second = gen.nextInt(first - 1) + 1;
            result = first - second;
            sign = "-";
        }
        // Leaf values are built from first and second, so they must be set after the operands.
        setGreenLeafNumbers();
        setRedLeafNumbers();
}

    /**
     * Called by the play button on both panels. Play reads sign, which only newEquation sets, so a
     * round must start here before play is drawn.
     */
    public void newGame (){
        instructions=false;
        gameOver=false;victory=false;
        newEquation();
        piece=0;lives=3;
        coinsEarned=0;
    }


    public void update (float dt){
        float x,y;

                // Maps the touch onto the 480x800 virtual screen with y pointing up; e.g. on a
                // 1080x1920 screen, touching (540, 960) gives x 240 and y 400.
                x = Gdx.input.getX() * 480 / (float) Gdx.graphics.getWidth();
                y = (Gdx.graphics.getHeight() - Gdx.input.getY()) * 800 / (float) Gdx.graphics.getHeight();
                boolean touch = Gdx.input.justTouched();
                // Only on desktop, the virtual coordinates of each touch are printed to standard
                // output.
                if (Gdx.app.getType() == Application.ApplicationType.Desktop)
                if (touch )
            System.out.println("x: "+x+" y: "+y);

        // The back key acts only while game.delay is below zero and then sets it to 0.2, so the
        // second back check further down fails in the same frame.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)&&game.delay<0){active=false;dispose();game.delay=0.2f;}


        batch.begin();
        // The background covers the whole 480x800 area, so blending is turned off for it and back
        // on for everything drawn over it.
        batch.disableBlending();
        batch.draw(assets.mathBk,0,0,480,800);
        batch.enableBlending();



        assets.font.getData().setScale(1,1);

        if (Gdx.input.isKeyPressed(Input.Keys.BACK)&&game.delay<0){dispose();game.delay=0.2f;}

        // The instructions panel returns early, before any equation state is read. Its play button
        // starts a round and its exit button leaves.
        if (instructions) {
            batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
            assets.font.getData().setScale(0.82f,0.82f);
            assets.font.draw(batch, game.lang.math_instr, 24,640,430,Align.center,true);

            if (touch) {
                if (playCircle.contains(x,y))
                    newGame();
                if (exitCircle.contains(x,y))
                    dispose();
            }
            batch.end();
            return;
        }
        // The game over panel shows the win or loss text followed by coinsEarned and has the same
        // buttons as the instructions panel.
        if (gameOver) {
            batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
            assets.font.getData().setScale(0.9f,0.9f);
            if (victory)
                assets.font.draw(batch, game.lang.math_vict+coinsEarned,30,632,415,Align.center,true);
            else
                assets.font.draw(batch, game.lang.math_go+coinsEarned,30,632,415,Align.center,true);

            if (touch) {
                if (playCircle.contains(x,y))
                    newGame();
                if (exitCircle.contains(x,y))
                    dispose();
            }
            batch.end();
            return;
        }
        // Once both picks are made, judging waits half a second so the second pick is seen in its
        // slot first.
        if (redNumber>0 && greenNumber >0) {

                    resultT+=dt;
                    if (resultT>0.5f) {
            // On a correct answer newEquation clears both picks and refills the leaves. Each
            // answer gives 5 coins and a fun boost, the third adds 50 more, and the sixth adds 100
            // and sets victory.
            if (correctAnswer()) {
                correctT=1;resultT=0;
                newEquation();
                if (game.soundOn)
                    assets.math_correct.play(0.6f);
                piece++;
                game.coins+=5;coinsEarned+=5;
                game.bars.modifyFun(0.03f);
                if (piece==3) {game.coins+=50;coinsEarned+=50;}
                else if (piece==6) {
                    game.coins+=100;coinsEarned+=100;
                    victory=true;
                }
            }
                    else {
                        // On a wrong answer one life is lost and both picks are cleared, so the
                        // same equation can be tried again.
                        wrongT=1;resultT=0;
                        lives--;
                        greenNumber=0;redNumber=0;
                    }
        }
        }

        // A touch fills each empty pick from the leaf it lands in. A pick that is set stays until
        // the answer is judged.
        if (touch) {
            if (greenNumber==0) {
                if (greenLeaf0.contains(x,y))
                    greenNumber= greenNumbers[0];

                else if (greenLeaf1.contains(x,y))
                    greenNumber= greenNumbers[1];

                else if (greenLeaf2.contains(x,y))
                    greenNumber= greenNumbers[2];

                else if (greenLeaf3.contains(x,y))
                    greenNumber= greenNumbers[3];

            }

            if (redNumber==0) {

                if (redLeaf0.contains(x,y))
                    redNumber= redNumbers[0];
                else if (redLeaf1.contains(x,y))
                    redNumber= redNumbers[1];
                else if (redLeaf2.contains(x,y))
                    redNumber= redNumbers[2];
                else if (redLeaf3.contains(x,y))
                    redNumber= redNumbers[3];

            }

        }

        assets.font.getData().setScale(1.2f);
        assets.font.draw(batch,"=",316, 77);
        assets.font.draw(batch,Integer.toString(result),315,79,200,Align.center,true);


        drawGreenNumbers();
        drawRedNumbers();

        // A picked value is drawn in its operand slot, while drawGreenNumbers and drawRedNumbers
        // skip the leaf that holds it.
        if (greenNumber >0) {

            batch.draw(assets.leaf0R,6.3f,19.5f,assets.w(assets.leaf0R),assets.h(assets.leaf0R));
            assets.font.draw(batch,Integer.toString(greenNumber), -18,79,150,Align.center,true);
        }
        if (redNumber >0) {
            batch.draw(assets.leaf1R,191,19.5f,assets.w(assets.leaf0R),assets.h(assets.leaf0R));
            assets.font.draw(batch,Integer.toString(redNumber), 169,79,150,Align.center,true);
        }

        // The minus sign is drawn larger and higher than the other signs.
        if (sign.contains("-")) {
            assets.font.getData().setScale(1.5f);
            assets.font.draw(batch, sign, 143, 83);
        }
        else {
            assets.font.getData().setScale(0.95f);
            assets.font.draw(batch, sign, 143, 75);
        }
        assets.font.getData().setScale(1f);

        // The banner fades during its last quarter second because alpha is correctT*4; e.g. 0.1 s
        // left gives alpha 0.4.
        if (correctT>0) {
            correctT-=dt;
            if (correctT<0)
                correctT=0;

            if (correctT<0.25f)
            batch.setColor(1,1,1,correctT*4);

            batch.draw(assets.mathCorrectR,210-assets.w(assets.mathCorrectR)/2,360,assets.w(assets.mathCorrectR),assets.h(assets.mathCorrectR));
            batch.setColor(1,1,1,1);

        }
        else if (victory) {
            // Victory waits until the correct banner has run out. The next frame then returns
            // early from the game over panel, so the sound plays once.
            gameOver=true;
            if (game.soundOn)
                assets.victory_game.play(0.7f);
        }

        if (wrongT>0) {
            wrongT-=dt;
            if (wrongT<0)
                wrongT=0;

            if (wrongT<0.25f)
                batch.setColor(1,1,1,wrongT*4);

            batch.draw(assets.mathWrongR,210-assets.w(assets.mathWrongR)/2,360,assets.w(assets.mathWrongR),assets.h(assets.mathWrongR));
            batch.setColor(1,1,1,1);
        }

        else if (lives<=0) {
            // A loss also waits, so the banner for the last wrong answer plays out first.
            gameOver=true;
            if (game.soundOn)
              assets.lose_game.play(0.7f);
        }
        // One heart is drawn for each remaining life, 48 units apart.
        for (int i = 0; i < lives; i++) {
            batch.draw(assets.lifeR, 265+i*48, 125, assets.w(assets.lifeR)*0.9f, assets.h(assets.lifeR)*0.9f);
        }
        // The marker climbs one step for each correct answer, from 0 to 6.
        if (piece == 0)
            batch.draw(assets.mathPieceR,429,130,assets.w(assets.mathPieceR),assets.h(assets.mathPieceR));
        else if (piece==1)
            batch.draw(assets.mathPieceR,426,216,assets.w(assets.mathPieceR),assets.h(assets.mathPieceR));

        else if (piece == 2)
            batch.draw(assets.mathPieceR,429,305,assets.w(assets.mathPieceR),assets.h(assets.mathPieceR));

        else if (piece == 3)
            batch.draw(assets.mathPieceR,429,385,assets.w(assets.mathPieceR),assets.h(assets.mathPieceR));

        else if (piece == 4)
            batch.draw(assets.mathPieceR,429,475,assets.w(assets.mathPieceR),assets.h(assets.mathPieceR));

        else if (piece==5)
            batch.draw(assets.mathPieceR,429,558,assets.w(assets.mathPieceR),assets.h(assets.mathPieceR));

        else if (piece == 6)
            batch.draw(assets.mathPieceR,428,642,assets.w(assets.mathPieceR),assets.h(assets.mathPieceR));


        batch.end();

    }



    /**
     * Relies on update calling this only while both picks are above 0, so the division never
     * divides by zero. Division must come out even.
     */
    public boolean correctAnswer (){
        // The values are judged, not which leaves were picked, so any pair that fits counts; e.g.
        // for 4+5 the decoys green 5 and red 4 also pass.
        if (sign.contains ("+")) {
            if ( greenNumber + redNumber == result )
                return true;
        }
        else if (sign.contains ("-")) {
            // Green is always the left operand, so it is the minuend here and the dividend below.
            if (greenNumber - redNumber == result)
                return true;
        }
        else if (sign.contains ("x")) {
            if (greenNumber * redNumber == result)
                return true;
        }
        else if (sign.contains ("/")) {
            // Integer division truncates, so the remainder check rejects e.g. 7/2 for result 3,
            // since 7/2 is 3 but 7%2 is 1.
            if (greenNumber / redNumber == result && greenNumber % redNumber == 0)
                return true;
        }

        return false;
    }




   /**
    * Draws each green leaf and its value except the one matching the current pick. A leaf set
    * never repeats a value, so at most one leaf is hidden, and none when the pick is 0.
    */
   public void drawGreenNumbers () {

       if (greenNumbers[3] != greenNumber)
            {
                batch.draw(assets.leaf0R, 40, 535,assets.w(assets.leaf0R),assets.h(assets.leaf0R));
                assets.font.draw(batch, Integer.toString(greenNumbers[3]), 13, 595,150,Align.center,true);
            }

            if (greenNumbers[2] != greenNumber)
            {   batch.draw(assets.leaf0R,205,485,assets.w(assets.leaf0R),assets.h(assets.leaf0R));
                assets.font.draw (batch, Integer.toString(greenNumbers[2]), 181,545,150,Align.center,true);
            }

            if (greenNumbers[1]!= greenNumber)
            {   batch.draw(assets.leaf0R,268,325,assets.w(assets.leaf0R),assets.h(assets.leaf0R));
                assets.font.draw (batch, Integer.toString(greenNumbers[1]), 245, 385,150,Align.center,true);}

            if (greenNumbers[0] != greenNumber)
            {   batch.draw(assets.leaf0R,65,155,assets.w(assets.leaf0R),assets.h(assets.leaf0R));
                assets.font.draw (batch, Integer.toString(greenNumbers[0]), 44,214,150,Align.center,true);
            }

   }

    /**
     * Red counterpart of drawGreenNumbers, using the red leaf positions.
     */
    public void drawRedNumbers () {

        if (redNumbers[3]!= redNumber)
        {
            batch.draw(assets.leaf1R, 270,585,assets.w(assets.leaf1R),assets.h(assets.leaf1R));
            assets.font.draw(batch, Integer.toString(redNumbers[3]), 245,643,150,Align.center,true);
            }

        if (redNumbers[2]!= redNumber )
        {

            batch.draw(assets.leaf1R, 105,395,assets.w(assets.leaf1R),assets.h(assets.leaf1R));
            assets.font.draw (batch, Integer.toString(redNumbers[2]), 79,455,150,Align.center,true);}

        if (redNumbers[1]!=redNumber)
        {batch.draw(assets.leaf1R, 45,280,assets.w(assets.leaf1R),assets.h(assets.leaf1R));
            assets.font.draw (batch, Integer.toString(redNumbers[1]),  18,340,150,Align.center,true);}

        if (redNumbers[0] !=redNumber)
        {batch.draw(assets.leaf1R, 235,205,assets.w(assets.leaf1R),assets.h(assets.leaf1R));
            assets.font.draw (batch, Integer.toString(redNumbers[0]), 208, 264,150,Align.center,true);}

}


    /**
     * Leaves the minigame by clearing active, unloading its assets, restoring the background and
     * normal music, and showing an interstitial.
     */
    public void dispose (){
        active= false;
        game.shop.loadScreen(-1);

        assets.loadMathGame(false);

        assets.loadBackground(game.background);
        assets.loadMusic(Game.MUSIC_NORMAL);
        game.showInterstitial();

    }

    /**
     * Sends the next update to the instructions panel, whose play button then calls newGame.
     */
    public void reset () {
        instructions=true;
    }

    /**
     * Puts first on one of the four leaves, chosen at random, with decoys a few steps away. Each
     * layout places first at a different index, so the answer lands on each leaf equally often.
     */
    public void setGreenLeafNumbers() {

       int random = gen.nextInt(4);

        if (random==0)
        {
            greenNumbers[0]=first;

            // When first is 1, first-1 would be 0, the no-pick value, so an unused offset is taken
            // instead; e.g. first 1 in this layout gives 1, 4, 2, 3.
            if (first>1) {
                greenNumbers[1]=first-1;
            }
            else
                greenNumbers[1]=first+3;

            greenNumbers[2]=first+1;
            greenNumbers[3]=first+2;
        }
        else if (random==1) {
            greenNumbers[0]=first+1;
            greenNumbers[1]=first;
            if (first>1) {
                greenNumbers[2]=first-1;
            }
            else
                greenNumbers[2]=first+5;
            greenNumbers[3]=first+4;
        }
        else if (random==2) {
            greenNumbers[0]=first+3;
            if (first>1) {
                greenNumbers[1]=first-1;
            }
            else
                greenNumbers[1]=first+2;
            greenNumbers[2]=first;
            greenNumbers[3]=first+1;
        }
        else {
            greenNumbers[0]=first+1;
            greenNumbers[1]=first+5;
            if (first>1) {
                greenNumbers[2]=first-1;
            }
            else
                greenNumbers[2]=first+3;
            greenNumbers[3]=first;
        }
    }

    /**
     * Uses the same four layouts as setGreenLeafNumbers, applied to second for the red leaves.
     */
    public void setRedLeafNumbers() {

        int random = gen.nextInt(4);

        if (random==0)
        {
            redNumbers[0]=second;

            // The same substitution applies when second is 1; e.g. this layout then gives 1, 4, 2,
            // 3.
            if (second>1) {
                redNumbers[1]=second-1;
            }
            else
                redNumbers[1]=second+3;

            redNumbers[2]=second+1;
            redNumbers[3]=second+2;
        }
        else if (random==1) {
            redNumbers[0]=second+1;
            redNumbers[1]=second;
            if (second>1) {
                redNumbers[2]=second-1;
            }
            else
                redNumbers[2]=second+5;
            redNumbers[3]=second+4;
        }
        else if (random==2) {
            redNumbers[0]=second+3;
            if (second>1) {
                redNumbers[1]=second-1;
            }
            else
                redNumbers[1]=second+2;
            redNumbers[2]=second;
            redNumbers[3]=second+1;
        }
        else {
            redNumbers[0]=second+1;
            redNumbers[1]=second+5;
            if (second>1) {
                redNumbers[2]=second-1;
            }
            else
                redNumbers[2]=second+3;
            redNumbers[3]=second;
        }
    }

}
