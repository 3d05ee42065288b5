/*
 * Wraps one Spine skeleton and its AnimationState. Each constructor builds a Skeleton from the
 * given data, caches the root and rotation bones, and can set a default crossfade, a skin and a
 * looping animation on track 0. Before drawing, the state must be advanced and applied to the
 * skeleton: update then draw, render, or the batch-swapping draw overload does this. After each
 * advance, a finished non-looping track with nothing queued is cleared, so active() turns false.
 * Spine events are forwarded by name to a SpineListener.
 */
package com.fenlavex.virtualpet;

import java.util.Iterator;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;

public class SpineObject extends BaseClass{
	public float size;
	Skeleton skel;
	private AnimationState state;
	private SpineListener listener;
	public Bone rootBone;
	public Bone rotationBone;
	
	/**
	 * A mix above zero becomes the default crossfade between any two animations. A null animation
	 * name leaves track 0 empty, and a null skin keeps the default skin.
	 */
	public SpineObject(Game m,SkeletonData skeletonData, float x, float y, String animationName, float mix, String skin) {
		super(m);
		skel = new Skeleton(skeletonData);
		skel.setPosition(x, y);
		setupBones();
		AnimationStateData data = new AnimationStateData(skeletonData);
		if (mix > 0) {
			data.setDefaultMix(mix);
		}
		state = new AnimationState(data);
		if (animationName != null) state.setAnimation(0, animationName, true);
		setSkin(skin);

	}
	public SpineObject(Game m,SkeletonData skeletonData, String animationName, float mix, String skin) {
		super(m);
		skel = new Skeleton(skeletonData);
		setupBones();
		AnimationStateData data = new AnimationStateData(skeletonData);
		if (mix > 0) {
			data.setDefaultMix(mix);
		}
		state = new AnimationState(data);
		if (animationName != null) state.setAnimation(0, animationName, true);
		setSkin(skin);

	}
	public SpineObject(Game m, SkeletonData skeletonData) {
		super(m);
		skel = new Skeleton(skeletonData);
		setupBones();
		AnimationStateData data = new AnimationStateData(skeletonData);
		state = new AnimationState(data);
	}
	/**
	 * Unlike the longer constructors, animationName goes to setAnimation without a null check.
	 */
	public SpineObject(Game m, SkeletonData skeletonData, String animationName) {
		super(m);
		skel = new Skeleton(skeletonData);
		setupBones();
		AnimationStateData data = new AnimationStateData(skeletonData);
		state = new AnimationState(data);
		state.setAnimation(0, animationName, true);
	}
	/**
	 * A new Skeleton starts at the default position in setup pose, so position, skin, flip and
	 * bone scale or rotation set earlier are lost. setupBones must run again because the cached
	 * bones belong to the old skeleton, while the AnimationState is kept.
	 */
	public void setData(SkeletonData skeletonData) {
		skel = new Skeleton(skeletonData);
		setupBones();
	}
	/**
	 * findBone returns null when no bone has that name, so rotationBone may be null.
	 * getRotation(String) and setRotation(float, String) fall back to the root bone in that case.
	 */
	private void setupBones() {
		rootBone = skel.findBone("root");
		rotationBone = skel.findBone("rotation");
	}


	/**
	 * setSlotsToSetupPose makes every slot show the new skin's setup attachments.
	 */
	public void setSkin(String skin) {
		if (skin != null) {
			skel.setSkin(skin);
			skel.setSlotsToSetupPose();
		}
	}
	public void clearTracks() {
		state.clearTracks();
	}
	public void reset() {
		skel.setToSetupPose();
	}
	public void clearAnimations() {
		skel.setToSetupPose();
		state.clearTracks();
	}
	public void setListener(SpineListener sl) {
		this.listener= sl;
		// The adapter reads the listener field when an event fires, so one adapter is enough.
		state.clearListeners();
		state.addListener(new AnimationState.AnimationStateAdapter() {

			@Override
			public void event(AnimationState.TrackEntry entry, Event event) {
				listener.onEvent(event.getData().getName());
			}
		});
	}
	public Skeleton getSkel() {
		return skel;
	}
	
	/**
	 * Searches by exact name; returns 0 when nothing matches, e.g. for a misspelled name.
	 */
	public float getAnimationDuration(String n) {
		Iterator<Animation> it = skel.getData().getAnimations().iterator();
		float duration=0;
		while(it.hasNext()) {
			Animation anim = it.next();
			if (anim.getName().equals(n)) {
				duration =anim.getDuration();
				break;
			}
		}
		return duration;
	}

	
	/**
	 * getSize reads the root bone's X scale, not this size field.
	 */
	public void setSize(float scale) {
		size=scale;
		rootBone.setScale(scale);
	}
	public float getSize() {
		return rootBone.getScaleX();
	}
	public void setX(float x) {
		skel.setX(x);
	}
	public void setY(float y) {
		skel.setY(y);
	}
	public float getX() {
		return skel.getX();
	}
	public float getY() {
		return skel.getY();
	}
	public void setPosition(float x, float y) {
		skel.setPosition(x, y);
	}
	public void setFlipX(boolean flip) {
		if (skel.getFlipX() != flip) skel.setFlipX(flip);
	}
	public boolean getFlipX() {
		return skel.getFlipX();
	}
	/**
	 * Restarts only when track 0 is idle or playing another animation, so calling it every frame
	 * with the same name keeps it running. When active() is false, the short-circuit stops
	 * getCurrent(0) from being dereferenced.
	 */
	public void setAnimation(String n, boolean loop) {
		if(!active() || !state.getCurrent(0).getAnimation().getName().equals(n)) {
			state.setAnimation(0, n, loop);
		}
	}
	public boolean active() {
		if (state != null && state.getCurrent(0)!= null) {
			return true;
		}
		return false;
	}
	public boolean isComplete() {
		if (state == null || state.getCurrent(0)== null ||  state.getCurrent(0).isComplete()) return true;
		return false;
	}
	/**
	 * Any exception is swallowed and reported as false.
	 */
	public boolean isAnimationActive(String n) {
		boolean active = false;
		try {
			if (state.getCurrent(0) != null && state.getCurrent(0).getAnimation() != null && state.getCurrent(0).getAnimation().getName().equals(n)) {
				active = true;
			}
		} catch (Exception e) {
		}
		return active;
	}
	/**
	 * A delay of 0 queues n to begin when the current track 0 entry ends, less any mix time.
	 */
	public void addAnimation(String n, boolean loop) {
		state.addAnimation(0, n, loop, 0);
	}
	/**
	 * Does not apply the state to the skeleton, so pose changes only show once draw() runs.
	 */
	public void update(float delta) {
		state.update(delta);
		skel.updateWorldTransform();
		checkForNonActiveTrack();
	}
	// Clears a finished, non-looping track that has nothing queued after it
	private void checkForNonActiveTrack() {
		if (state.getCurrent(0) != null && !state.getCurrent(0).getLoop() && state.getCurrent(0).isComplete() && state.getCurrent(0).getNext()== null) {
			state.clearTracks();
		}
	}
	public void draw() {
		state.apply(skel);
		skel.updateWorldTransform();
		m.game.renderer.draw(b, skel);
	}
	public void render(float delta) {
		state.update(delta);
		state.apply(skel);
		skel.updateWorldTransform();
		m.game.renderer.draw(b, skel);
		checkForNonActiveTrack();
	}
	/**
	 * sb must be begun and spineSb not; sb is ended so the polygon batch can draw, then begun
	 * again for the caller.
	 */
	public void draw(SpriteBatch sb, PolygonSpriteBatch spineSb, float delta) {
		sb.end();
		spineSb.begin();
		state.update(delta);
		state.apply(skel);
		skel.updateWorldTransform();
		m.game.renderer.draw(spineSb, skel);
		spineSb.end();
		sb.begin();
		checkForNonActiveTrack();
	}
	public void setRotation(float deg) {
		rootBone.setRotation(deg);
	}
	/**
	 * Names other than "root" and "rotation" change nothing; getRotation returns 0 for them.
	 */
	public void setRotation(float deg,String n) {
		if (n.equals("root")) setRotation(deg);
		else if (n.equals("rotation")) (rotationBone != null ? rotationBone : rootBone).setRotation(deg);
	}
	public float getRotation() {
		return rootBone.getRotation();
	}
	public float getRotation(String n) {
		if (n.equals("root")) return rootBone.getRotation();
		else if (n.equals("rotation")) return rotationBone != null ? rotationBone.getRotation() : rootBone.getRotation();
		return 0;
	}
	public void setAttachment(String slot, String attachmentName) {
		Slot s = skel.findSlot(slot);
		Attachment attachment = skel.getAttachment(slot, attachmentName);
		s.setAttachment(attachment);
	}
	/**
	 * Components use a 0-255 scale with alpha fixed at 1, e.g. {255, 128, 0} gives (1, about
	 * 0.502, 0, 1).
	 */
	public void setSlotColor(String slotName, float[] c) {
		Slot s = skel.findSlot(slotName);
		s.getColor().set(c[0]/255, c[1]/255, c[2]/255, 1);
	}
	public void setSlotColor(String slotName, Color color) {
		skel.findSlot(slotName).getColor().set(color);
	}


}
