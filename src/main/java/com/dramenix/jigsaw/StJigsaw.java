/*
 * Runs one jigsaw level: a picture is shown as a shaded target outline, and polygon pieces cut
 * from the same picture are dragged onto it before a countdown runs out. The constructor reads the
 * piece outlines from an XML file and their start positions from a JSON file, builds a
 * fan-triangulated PolygonRegion for each piece, and attaches a drag listener to each one. Each
 * snapped piece increments a shared counter. When every piece is in place, a balloon celebration
 * starts; when the last balloon pops or floats away, the result dialog appears. If the timer
 * empties first, the progress bar opens the same dialog with zero stars.
 */
package com.dramenix.jigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import org.json.JSONObject;

import java.util.ArrayList;

public class StJigsaw extends MyStage {
    /**
     * Countdown bar whose remaining fraction decides the star rating; act() drives the timer and
     * triggers the time-up dialog.
     */
    public class ProgressBar extends Actor{
        float progress= 1;
        float max_time = 60;
        float leftTime = 60;
        /**
         * Thresholds for 3, 2 and 1 stars, checked in this order by getStar(); each marker is
         * drawn at that fraction of the bar's width.
         */
        float[] star_rate = {0.7f,0.3f,0.01f};
        TextureRegion progressBar0,progressBar1,progressStar0,progressStar1;
        boolean stop = false;
        public ProgressBar()
        {
            progressBar0 = Assets.mainAtlas.findRegion("progressBar",0);
            progressBar1 = Assets.mainAtlas.findRegion("progressBar",1);
            progressStar0 = Assets.mainAtlas.findRegion("progressStar",0);
            progressStar1 = Assets.mainAtlas.findRegion("progressStar",1);
            setSize(progressBar0.getRegionWidth(),progressBar0.getRegionHeight());
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            batch.draw(progressBar0,getX(),getY());
            batch.draw(progressBar1,getX(),getY(),progressBar1.getRegionWidth(),progressBar1.getRegionHeight());
            for(int i=0;i<3;i++)
            {
                // Marker i is lit when the rating is above 2-i. The 70% marker needs 3 stars, the
                // 30% marker needs 2, and the 1% marker needs 1.
                batch.draw(getStar()>2-i?progressStar0:progressStar1,getX()+progressBar0.getRegionWidth()*star_rate[i] -progressStar0.getRegionWidth()/2,getY());
            }
        }

        /**
         * Returns 3 stars for progress of at least 0.7, 2 for at least 0.3, 1 for at least 0.01,
         * and 0 otherwise. For example, 25 of 60 seconds left gives 0.417, which is 2 stars.
         */
        public int getStar()
        {
            int star = 0;
            for(int i=0;i<star_rate.length;i++)
            {
                if(progress>=star_rate[i])
                {
                    star = 3-i;
                    break;
                }
            }
            return star;
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            if(!stop)
                leftTime-=delta;
            // Clamps the time at zero. The stop flag makes the time-up dialog open only once, and
            // showBallons() also sets it to freeze the timer after the puzzle is solved.
            if(leftTime<0){
                leftTime = 0;
                if(!stop) {
                    stop = true;
                    showFinishDialog(0);
                }
            }
            progress = leftTime/max_time;
            // Shrinks the fill region's width, so drawing it at its region width shows only the
            // left part. With 30 of 60 seconds left, half the fill is drawn.
            progressBar1.setRegionWidth((int)(progressBar0.getRegionWidth()*progress));
        }
    }
    /**
     * Draws the whole picture through the stage's shader program as the target outline, then
     * restores the batch's previous shader so later actors draw normally.
     */
    public class WhiteImage extends Actor {
        Texture mTexture;
        public WhiteImage(Texture texture)
        {
            mTexture = texture;
            setSize(mTexture.getWidth(),mTexture.getHeight());
        }
        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            ShaderProgram oldShader = batch.getShader();
            batch.setShader(program);
            batch.draw(mTexture,getX(),getY(),mTexture.getWidth(),mTexture.getHeight());
            batch.setShader(oldShader);
        }
    }

    ArrayList<PolygonImage> polygonImages = new ArrayList<PolygonImage>();

    /**
     * Chooses between internal and local file storage for both the picture and the piece XML.
     */
    boolean isInternal = true;//资源图片是否是内置
    /**
     * A piece snaps when its actor position is within this many pixels of the target position.
     */
    final float DISTANCE = 10;//进入卡口的误差值
    int fixedPiece = 0;//已修复的碎片数
    /**
     * Counts balloons that either finished rising or were popped; the dialog opens when it reaches
     * 20.
     */
    int removeBallon = 0;

    /**
     * Final positions of up to three dialog stars inside the dialog group; each star starts 180
     * pixels higher and drops into place.
     */
    final int[][] starPos = {{10,210},{138,236},{267,210}};
    GameScreen gameScreen;
    int mLevel;
    String name;
    Texture texture;
    ShaderProgram program;
    /**
     * Lower-left corner of the centred picture. Piece vertices are in picture coordinates, so a
     * piece is in place exactly when its actor position equals this point.
     */
    float targetX ;
    float targetY ;
    PolygonSpriteBatch polygonSpriteBatch;
    int piecesSize;
    ProgressBar progressBar;
    ParticleActor particleActor;

    public StJigsaw(GameScreen gameScreen,int mLevel)
    {
        super(Settings.WIDTH,Settings.HEIGHT,false);
        GameScreen.listener.gamePause(2);
        GameScreen.listener.showBanner();
        Image bg = new Image(Assets.getAssetTexture(Settings.atlapath+"jigsaw_bg.png"));
        addActor(bg);
        this.gameScreen = gameScreen;
        this.mLevel = mLevel;
        name = "dragon"+mLevel;
        initBackButton();
        if(isInternal)
            texture = MyUtils.getTexture(Settings.atlapath+name+".png");
        else
            texture = MyUtils.getLocalTexture(Settings.atlapath+name+".png");

        /* create the shader program */
        program = new ShaderProgram(Gdx.files.internal("vertex.glsl"), Gdx.files.internal("fragment.glsl"));
        if (!program.isCompiled()) {
            Gdx.app.error("compile error:",program.getLog());
        }

        Image shadow = new Image(Assets.mainAtlas.findRegion("shadow"));
        shadow.setPosition(Settings.WIDTH/2 - shadow.getWidth()/2,57);
        addActor(shadow);

        WhiteImage whiteImage = new WhiteImage(texture);
        addActor(whiteImage);
        targetX = Settings.WIDTH/2 - whiteImage.getWidth()/2;
        targetY = Settings.HEIGHT/2 - whiteImage.getHeight()/2;
        whiteImage.setPosition(targetX,targetY);
        polygonSpriteBatch = new PolygonSpriteBatch();

        // Each polygon element in the XML becomes one piece, so the piece count equals the polygon
        // count.
        ArrayList<Polygon> polygons = parseFile(name+".xml");

        // pos.txt maps the level name to a CSV of x,y start positions. If the file is missing or
        // unreadable, or the key is absent, pieceData stays empty and the pieces start at the
        // target.
        String pieceData = "";
        try {
            FileHandle gameDataFile = Gdx.files.internal("pos.txt");
            if(gameDataFile.exists()) {
                String data = gameDataFile.readString();
                JSONObject jsonObject = (data.length() > 0) ? new JSONObject(data) : new JSONObject();
                pieceData = (String)jsonObject.get(name);
            }
        }
        catch (Exception e)
        {
        }
        float[] startPoints = new float[2];
        if(pieceData.length()>0)
            startPoints = MyUtils.parseFloatsCSV(pieceData);
        piecesSize = polygons.size();
        for(int i=0;i<polygons.size();i++)
        {

            float[] vertices = polygons.get(i).getVertices();
            Vector2[] vector2s = new Vector2[vertices.length/2];
            for(int j=0;j<vertices.length/2;j++)
            {
                vector2s[j] = new Vector2(vertices[j*2],vertices[j*2+1]);
            }
            // Reorders the vertices by angle around their mean point, giving the consistent
            // winding that the fan triangulation below relies on.
            vertices = clockwiseSortPoints(vector2s);


            // Fan triangulation from vertex 0. Triangle j is (0, j+1, j+2), so a pentagon gives
            // (0,1,2), (0,2,3), (0,3,4), which is n-2 triangles.
            short[] triangles = new short[(vertices.length/2-2)*3];
            for(short j=0;j<triangles.length/3;j++)
            {
                if(j==0)
                {
                    triangles[0] = 0;
                    triangles[1] = 1;
                    triangles[2] = 2;
                }
                else
                {
                    triangles[j*3 + 0] = triangles[(j-1)*3 + 0];
                    triangles[j*3 + 1] = triangles[(j-1)*3 + 2];
                    triangles[j*3 + 2] = (short)(j+2);
                }
            }
            PolygonRegion polygonRegion = new PolygonRegion(new TextureRegion(texture),vertices,triangles);
            final PolygonImage polygonImage = new PolygonImage(polygonSpriteBatch,polygonRegion);
            // Sets the origin to the vertex mean, so scaling and the drag offset are centred on
            // the piece rather than on the picture corner.
            Vector2 c = getCenter(vector2s);
            polygonImage.setOrigin(c.x,c.y);
            addActor(polygonImage);
            polygonImages.add(polygonImage);
            // Start positions are used only when the CSV holds exactly one x,y pair per piece.
            // Pieces that use them wait at 0.8 scale.
            if(startPoints.length==polygons.size()*2) {
                polygonImage.setPosition(startPoints[i*2], startPoints[i*2+1]);
                polygonImage.setStartPos(startPoints[i*2], startPoints[i*2+1]);
                polygonImage.setScale(0.8f);
            }
            else {
                polygonImage.setPosition(targetX, targetY);
            }
            polygonImage.addListener(new InputListener(){
                float startX, startY;
                int lastZIndex;
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Snapped pieces and pieces already being dragged refuse new touches, so only
                    // one pointer moves a piece at a time.
                    if(polygonImage.inTheHole)
                        return false;
                    if(!polygonImage.beDrag) {
                        // Jumps the piece so its centre sits under the finger. Recording the
                        // origin as the reference point makes each later drag move the piece by
                        // the pointer's offset from that centre.
                        polygonImage.moveBy((x - polygonImage.getOriginX())*polygonImage.getScaleX(), (y - polygonImage.getOriginY())*polygonImage.getScaleY());
                        startX = polygonImage.getOriginX();
                        startY = polygonImage.getOriginY();
                        polygonImage.beDrag = true;
                        // Stops any return, pulse or scale animation still running, so the piece
                        // grows back to full size under the finger.
                        polygonImage.clearActions();
                        polygonImage.addAction(Actions.scaleTo(1.0f,1.0f,0.1f));
                        // Each piece's listener keeps its own lastZIndex. It is restored when the
                        // snap or return animation ends.
                        lastZIndex = polygonImage.getZIndex();
                        // Index 50 lifts the dragged piece above the other pieces while it is
                        // held.
                        polygonImage.setZIndex(50);
                        MyUtils.playSound(Assets.sound_pick);
                        return true;
                    }
                    return false;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Compares positions, not the pointer, with the target. A release within
                    // DISTANCE pixels snaps; any other release sends the piece back.
                    if(MyUtils.getDistance(polygonImage.getX(),polygonImage.getY(),targetX,targetY) <= DISTANCE)
                    {
                        polygonImage.inTheHole = true;
                        polygonImage.clearActions();
                        polygonImage.addAction(Actions.moveTo(targetX,targetY,0.1f));
                        // The custom action runs once after the 0.1 s scale. It removes the
                        // listeners so the piece cannot be picked up again, counts the piece, and
                        // starts the celebration when the count reaches piecesSize.
                        polygonImage.addAction(Actions.sequence(Actions.scaleTo(1f,1f,0.1f), new Action() {
                            @Override
                            public boolean act(float delta) {
                                MyUtils.playSound(Assets.sound_snap);
                                polygonImage.clearListeners();
                                fixedPiece++;
                                polygonImage.setZIndex(lastZIndex);
                                if(fixedPiece>=piecesSize)
                                {
                                    showBallons();
                                }
                                return true;
                            }
                        }));
                    }
                    else {
                        MyUtils.playSound(Assets.sound_return);
                        // The return takes 1 ms per pixel of travel, so a piece 300 pixels from
                        // its start slides back in 0.3 s.
                        float duration = MyUtils.getDistance(polygonImage.getX(),polygonImage.getY(),
                                polygonImage.startVector2.x,polygonImage.startVector2.y)/1000;
                        // Clearing beDrag here is what allows the piece to be picked up again.
                        polygonImage.beDrag = false;
                        polygonImage.addAction(Actions.sequence(Actions.moveTo(polygonImage.startVector2.x,
                                polygonImage.startVector2.y,duration),new Action() {
                            @Override
                            public boolean act(float delta) {
                                polygonImage.setZIndex(lastZIndex);
                                return true;
                            }
                        }));
                        polygonImage.addAction(Actions.scaleTo(0.8f,0.8f,0.1f));
                    }
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    polygonImage.moveBy(x - startX, y - startY);
                    // While the piece is within snapping range, a never-ending shrink-and-grow
                    // pulse hints that releasing will snap it. The showPrompt flag keeps the pulse
                    // from being added twice.
                    if(MyUtils.getDistance(polygonImage.getX(),polygonImage.getY(),targetX,targetY) <= DISTANCE)
                    {
                        if(!polygonImage.showPrompt) {
                            polygonImage.showPrompt = true;
                            polygonImage.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-0.05f, -0.05f, 0.2f),
                                    Actions.scaleBy(0.05f, 0.05f, 0.2f))));
                        }
                    }
                    else {
                        if(polygonImage.showPrompt) {
                            polygonImage.showPrompt = false;
                            // Leaving range removes the pulse and eases the scale back to 1 from
                            // wherever the pulse left it.
                            polygonImage.clearActions();
                            polygonImage.addAction(Actions.scaleTo(1.0f,1.0f,0.15f));
                        }

                    }
                }

            });

        }
        progressBar = new ProgressBar();
        addActor(progressBar);
        progressBar.setPosition(Settings.WIDTH/2-progressBar.getWidth()/2,432);

        particleActor = new ParticleActor();
        addActor(particleActor);
    }

    private void showBallons()
    {
        MyUtils.playSound(Assets.sound_cheer);
        // The rating is taken at the moment the last piece snaps, and the timer is then frozen so
        // time-up cannot fire during the celebration.
        final int starNum=progressBar.getStar();
        progressBar.stop = true;

        for(int i=0;i<20;i++)
        {
            // Each of the 20 balloons uses a random region index from 0 to 6, starts below the
            // screen at x 100–700, waits 0–5 s, then rises 580 pixels over 4–5 s with up to 50
            // pixels of sideways drift.
            final Image balloon = new Image(Assets.mainAtlas.findRegion("balloon", MathUtils.random(6)));
            balloon.setPosition(MathUtils.random(100,700),-100);
            balloon.addAction(Actions.sequence(Actions.delay(MathUtils.random(0f,5f)),Actions.moveBy(MathUtils.random(-50,50),580,
                    MathUtils.random(4f,5f)),new Action() {
                @Override
                public boolean act(float delta) {
                    // A balloon that finishes rising counts the same as a popped one, so the
                    // dialog opens after at most about 10 seconds even if nothing is tapped.
                    removeBallon++;
                    if(removeBallon >= 20)
                    {
                        showFinishDialog(starNum);
                    }
                    return true;
                }
            }));
            balloon.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    MyUtils.playSound(Assets.sound_pop);
                    // A fresh star effect is loaded for each pop and handed to particleActor to
                    // draw at the balloon's centre.
                    ParticleEffect particleEffect = new ParticleEffect();
                    particleEffect.load(Gdx.files.internal("particle/star.p"), Gdx.files.internal("particle"));
                    particleEffect.setPosition(balloon.getX(Align.center), balloon.getY(Align.center));
                    particleActor.addParticle(particleEffect);
                    particleEffect.start();

                    // Removing the balloon from the stage stops its rising sequence, so a popped
                    // balloon is counted only here.
                    balloon.remove();
                    removeBallon++;
                    if(removeBallon>=20)
                    {
                        showFinishDialog(starNum);
                    }
                    return true;
                }
            });
            addActor(balloon);
        }
    }

    private void showFinishDialog(final int starNum)
    {
        GameScreen.listener.gamePause(0);

        // Time-up passes 0, so it always takes the failure branch; a solved puzzle fails only if
        // it finished below 1% of the time.
        final boolean success = starNum>0;
        Group dialog = new Group();
        Image mask = new Image(Assets.mainAtlas.findRegion("zhezhao"));
        mask.setSize(Settings.WIDTH,Settings.HEIGHT);
        final Group bgGroup = new Group();
        dialog.addActor(mask);
        dialog.addActor(bgGroup);
        Image bg = new Image(Assets.mainAtlas.findRegion("dialog_bg"));
        bgGroup.addActor(bg);
        bgGroup.setSize(bg.getWidth(),bg.getHeight());
        MyUtils.setCenterOrigin(bgGroup);
        bgGroup.setPosition(Settings.WIDTH/2-bgGroup.getWidth()/2,90);

        final MyImageButton menuButton = new MyImageButton(Assets.mainAtlas.findRegion("btn_menu"));
        menuButton.setAction(new Action(){
            @Override
            public boolean act(float delta) {
                // The menu button leads to StCat, while the replay and next buttons rebuild a
                // StJigsaw stage.
                gameScreen.setStage(new StCat(gameScreen),11);
                return true;
            }
        });
        menuButton.setPosition(121,27);
        bgGroup.addActor(menuButton);

        if(!success)
        {
            MyUtils.playSound(Assets.timeup);
            Image word_notime = new Image(Assets.mainAtlas.findRegion("word_notime"));
            word_notime.setPosition(102,170);
            bgGroup.addActor(word_notime);

            MyImageButton replayButton = new MyImageButton(Assets.mainAtlas.findRegion("btn_replay"));
            replayButton.setPosition(121,105);
            bgGroup.addActor(replayButton);
            replayButton.setAction(new Action(){
                @Override
                public boolean act(float delta) {
                    gameScreen.setStage(new StJigsaw(gameScreen,mLevel),0);
                    return true;
                }
            });
        }
        else
        {
            // Unlocks the next level only when there is one and it is still locked; the last level
            // has nothing to unlock.
            if(mLevel<Settings.MAX_LEVEL -1) {
                if(Settings.isDragonLock(mLevel+1)) {
                    Settings.unlockLevel(mLevel+1);
                }
            }

            MyImageButton nextButton = new MyImageButton(Assets.mainAtlas.findRegion("btn_next"));
            nextButton.setPosition(121,105);
            bgGroup.addActor(nextButton);
            nextButton.setAction(new Action(){
                @Override
                public boolean act(float delta) {
                    // On the last level, Next replays the same level.
                    gameScreen.setStage(new StJigsaw(gameScreen,mLevel<Settings.MAX_LEVEL -1?mLevel+1:mLevel),0);
                    return true;
                }
            });
        }

        // The dialog grows from scale 0 to 1.1 in 0.3 s, then settles to 1.0 in 0.1 s. The stars
        // are added only after that.
        bgGroup.setScale(0);
        bgGroup.addAction(Actions.sequence(Actions.scaleBy(1.1f,1.1f,0.3f),Actions.scaleBy(-0.1f,-0.1f,0.1f),
                new Action(){
            @Override
            public boolean act(float delta) {
                if(success)
                {
                    for(int i=0;i<starNum;i++)
                    {
                        final Image star = new Image(Assets.mainAtlas.findRegion("dialog_star"));
                        MyUtils.setCenterOrigin(star);
                        star.setPosition(starPos[i][0],starPos[i][1]+180);
                        // Stars appear 0.3 s apart, each playing a sound and then spinning one
                        // turn while dropping 180 pixels into its slot.
                        star.addAction(Actions.sequence(Actions.delay(i*0.3f), new Action(){
                            @Override
                            public boolean act(float delta) {
                                MyUtils.playSound(Assets.sound_star);
                                return true;
                            }
                        },Actions.parallel(Actions.rotateBy(360,0.3f),Actions.moveBy(0,-180,0.3f))));
                        bgGroup.addActor(star);
                    }
                }
                return true;
            }
        }));

        addActor(dialog);
    }

    private void initBackButton()
    {
        MyImageButton backButton = new MyImageButton(Assets.mainAtlas.findRegion("btn_back"));
        backButton.setAction(new Action(){
            @Override
            public boolean act(float delta) {
                gameScreen.setStage(new StJigsawSelect(gameScreen),11);
                return true;
            }
        });
        backButton.setPosition(15,405);
        addActor(backButton);
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Moves every piece onto the target at full size without setting inTheHole or changing
        // fixedPiece, so the level is not completed. Returning false leaves the key unconsumed.
        if(keyCode == Input.Keys.DEL)
        {
            for(int i=0;i<polygonImages.size();i++) {
                polygonImages.get(i).setScale(1.0f);
                polygonImages.get(i).setPosition(targetX,targetY);
            }
        }
        return false;
    }


    /**
     * Collects every polygon under each fixture of each body in document order. Each polygon's
     * text is a CSV of x,y pairs in picture coordinates.
     */
    public ArrayList<Polygon> parseFile(String fileName){
        ArrayList<Polygon> polygons = new ArrayList<Polygon>();
        XmlReader xmlReader = new XmlReader();
        XmlReader.Element root;
        if(isInternal) {
            FileHandle file = Gdx.files.internal(fileName);
            root = xmlReader.parse(file);
        }
        else {
            FileHandle file = Gdx.files.local(fileName);
            root = xmlReader.parse(file);
        }

        Array<XmlReader.Element> bodies = root.getChildrenByName("body");
        for(XmlReader.Element e : bodies)
        {
            Array<XmlReader.Element> fixtures = e.getChildrenByName("fixture");
            for(XmlReader.Element f : fixtures)
            {
                Array<XmlReader.Element> pys = f.getChildrenByName("polygon");
                for(XmlReader.Element py : pys)
                {
                    float[] vertices = MyUtils.parseFloatsCSV(py.getText());
                    Polygon polygon = new Polygon(vertices);
                    polygons.add(polygon);
                }
            }
        }
        return polygons;
    }

    @Override
    public void dispose() {
        // The picture, shader and polygon batch are created by this stage and released here.
        super.clear();
        // super.clear() empties the stage before the owned picture texture, shader and polygon
        // batch are released.
        texture.dispose();
        program.dispose();
        polygonSpriteBatch.dispose();
    }

    /**
     * Used as the piece origin. Each sum is cast to int before division, so the mean is truncated.
     * For example, x values 0, 10 and 15 sum to 25, and 25/3 gives 8.
     */
    public Vector2 getCenter(Vector2[] vector2s)
    {
        Vector2 c = new Vector2();
        double sx = 0,sy = 0;
        for(int i=0;i<vector2s.length;i++)
        {
            sx+=vector2s[i].x;
            sy+=vector2s[i].y;
        }
        c.x = (int)sx/vector2s.length;
        c.y = (int)sy/vector2s.length;
        return c;
    }


    /**
     * Bubble-sorts the given array in place and returns it flattened as x,y pairs. The constructor
     * relies on the in-place change, because it later reads vector2s again for getCenter.
     */
    public float[] clockwiseSortPoints(Vector2[] posArr) {
        //计算重心
        Vector2 center = new Vector2();
        // The centre is the truncated integer mean of the points, computed the same way as in
        // getCenter.
        double x = 0,y = 0;
        for(int i=0;i<posArr.length;i++)
        {
            x+=posArr[i].x;
            y+=posArr[i].y;
        }
        center.x = (int)x/posArr.length;
        center.y = (int)y/posArr.length;
        // 冒泡排序

        for (int i = 0; i < posArr.length - 1; i++)
        {

            for (int j = 0; j < posArr.length - i - 1; j++)
            {
                // Swaps neighbours whenever PointCmp says the left point belongs after the right
                // one. Around centre (0,0), the points (1,1), (-1,-1), (1,-1) and (-1,1) end up as
                // (-1,1), (-1,-1), (1,-1), (1,1).
                if (PointCmp(posArr[j],posArr[j+1],center))
                {
                    Vector2 tmp = posArr[j];
                    posArr[j] = posArr[j+1];
                    posArr[j+1] = tmp;
                }
            }
        }
        float[] polygonVertices = new float[posArr.length*2];
        for(int i=0;i<posArr.length;i++)
        {
            polygonVertices[i*2] = posArr[i].x;
            polygonVertices[i*2+1] = posArr[i].y;
        }
        return polygonVertices;
    }

    /*
          @brief 比较两点相对中心点的角度顺序
          @param a 点1
          @param b 点2
          @param center 中心点
          @return a 是否应排在 b 之后
     */

    static boolean PointCmp(Vector2 a, Vector2 b, Vector2 center)
    {
        //象限不同
        if (a.x - center.x >= 0 && b.x - center.x < 0)
            return true;
        // Points left of the centre sort before points at or right of it. When both lie on the
        // vertical line through the centre, the lower one comes first.
        if (a.x - center.x < 0 && b.x - center.x >= 0)
            return false;
        if (a.x - center.x == 0 && b.x - center.x == 0)
            return a.y > b.y;
        //向量OA和向量OB的叉积
        int det = (int)((a.x - center.x) * (b.y - center.y) - (b.x - center.x) * (a.y - center.y));
        // Because the cross product is cast to int, values strictly between -1 and 1 become 0 and
        // are ordered by distance below. A negative value puts a after b.
        if (det < 0)
            return true;
        if (det > 0)
            return false;
        //向量OA和向量OB共线，以距离判断大小
        float d1 = (a.x - center.x) * (a.x - center.x) + (a.y - center.y) * (a.y - center.y);
        float d2 = (b.x - center.x) * (b.x - center.x) + (b.y - center.y) * (b.y - center.y);
        // For points on the same ray from the centre, the nearer one comes first.
        return d1 > d2;
    }
}
