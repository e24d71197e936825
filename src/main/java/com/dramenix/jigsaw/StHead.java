/*
 * Builds the opening menu stage: a background, a title that slides in, a pulsing play button that
 * moves on to a StCat stage, and a row of small top buttons that hand off to the platform
 * listener. Construction starts ads and shows a banner first. The static isFirstLogin flag, shared
 * by every StHead, lets the mode-select overlay appear at most once per process, and only when the
 * listener's showMode returns true. Choosing parent or child sets the listener's mode, shows or
 * hides the banner, and removes the overlay.
 */
package com.dramenix.jigsaw;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class StHead extends MyStage {

	GameScreen	gameScreen;
	static boolean isFirstLogin = true;
	public StHead(GameScreen gameScreen) {
		super(Settings.WIDTH, Settings.HEIGHT, false);
		GameScreen.listener.initAd();
		GameScreen.listener.showBanner();
		this.gameScreen = gameScreen;
		Image bg = new Image(Assets.getAssetTexture(Settings.atlapath + "menu_bg.png"));
		Image title = new Image(Assets.mainAtlas.findRegion("title"));
		title.setPosition(Settings.WIDTH / 2 - title.getWidth() / 2, Settings.HEIGHT);
		// The title starts just above the stage, at y 480, and slides down 150 to y 330 over 0.3 s.
		title.addAction(Actions.moveBy(0, -150, 0.3f, Interpolation.circle));
		addActor(bg);
		addActor(title);
		gameScreen.initMusicButton(getRoot());
		SingleButton btnPlay = new SingleButton(new TextureRegion(
				Assets.mainAtlas.findRegion("btn_play")), new Action() {
			@Override
			public boolean act(float arg0) {
				gameScreen.setStage(new StCat(gameScreen),10);
				return true;
			}
		});
		// scaleBy is relative, so each 0.6 s cycle grows the button by 0.1 and shrinks it by the
		// same 0.1, ending at its starting scale.
		btnPlay.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(
				0.1f, 0.1f, 0.3f), Actions.scaleBy(-0.1f, -0.1f, 0.3f))));
		btnPlay.setPosition(Settings.WIDTH / 2 - btnPlay.getWidth() / 2, 120);
		addActor(btnPlay);
		// The overlay is added before the top buttons, so those buttons are drawn over the mask
		// and get touches first.
		if (isFirstLogin) {
		if (GameScreen.listener.showMode())
			showModeSelect();
		}
		// Top buttons sit 80 apart at x 8, 88, 168 and 248, all at y 440; showPrivacy gets 0, 1 or
		// -1 to tell them apart.
		MyImageButton user = getBtn("btn_user.png");
		user.setPosition(8,440);
		user.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				GameScreen.listener.showPrivacy(0);
				return true;
			}
		});
		addActor(user);
		MyImageButton privacy = getBtn("btn_privacy.png");
		privacy.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				GameScreen.listener.showPrivacy(1);
				return true;
			}
		});
		privacy.setPosition(88,440);
		addActor(privacy);
		MyImageButton feed = getBtn("btn_feed.png");
		feed.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				GameScreen.listener.showPrivacy(-1);
				return true;
			}
		});
		feed.setPosition(168,440);
		addActor(feed);
		MyImageButton more = getBtn("btn_more.png");
		more.setAction(new Action() {
			@Override
			public boolean act(float delta) {
				GameScreen.listener.rate();
				return true;
			}
		});
		// The button is always added but is visible only when the listener's isOppo check returns
		// true.
		more.setVisible(GameScreen.listener.isOppo());
		more.setPosition(248,440);
		addActor(more);
	
	}
	MyImageButton getBtn(String fileName) {
		// Assets loads and filters each picture once; later menus and both button states share it.
		Texture tex = Assets.getAssetTexture(Settings.atlapath+fileName);
		return new MyImageButton(new TextureRegion(tex), new TextureRegion(tex));
		
	}
	private void showModeSelect() {
		// Cleared before building, so any later StHead skips the overlay.
		isFirstLogin = false;
		Group container = new Group();
		Image mask = new Image(Assets.mainAtlas.findRegion("zhezhao"));
		mask.setSize(Settings.WIDTH, Settings.HEIGHT);
		container.addActor(mask);
		Group gp = new Group();
		Image bg = new Image(Assets.mainAtlas.findRegion("select_mode"));
		gp.addActor(bg);
		// The size must be set here; otherwise the width is 0 and the centring below would put the
		// panel's left edge at mid-stage.
		gp.setSize(bg.getWidth(), bg.getHeight());
		
		MyImageButton btnParent = new MyImageButton(
				Assets.mainAtlas.findRegion("btn_parent"));
		btnParent.setPosition(50, 50);
		btnParent.setAction(new Action() {
			@Override
			public boolean act(float arg0) {
				
				GameScreen.listener.setChildMode(false);
				GameScreen.listener.showBanner();
				// Removing the container takes the mask and the panel off together.
				container.remove();
				return true;
			}
		});
		gp.addActor(btnParent);
		
		MyImageButton btnChild = new MyImageButton(
				Assets.mainAtlas.findRegion("btn_child"));
		btnChild.setPosition(240, 50);
		btnChild.setAction(new Action() {
			@Override
			public boolean act(float arg0) {
				GameScreen.listener.setChildMode(true);
				GameScreen.listener.hideBanner();
				container.remove();
				return true;
			}
		});
		gp.addActor(btnChild);
		container.addActor(gp);
		gp.setPosition(Settings.WIDTH/2-gp.getWidth()/2, 100);
		addActor(container);
	}
	@Override
	public void dispose() {
		// Removes every actor and action from this stage.
		super.clear();
	}
}
