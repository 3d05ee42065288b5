/*
 * Fetches a promoted package name from a promo server, then downloads and caches on local storage
 * an ad image and a three-file Spine skeleton for that package, and turns them into a texture
 * region and skeleton data. The constructor starts the chain by requesting only the package name.
 * Once that name is validated and stored on the render thread, receivedPackageName decides for
 * each asset whether to reuse files recorded in preferences or issue new downloads. Each
 * successful response hands its body to a runnable posted with Gdx.app.postRunnable, so file
 * writes, texture creation and changes to spineObjectsDownloaded happen on the render thread.
 * onPause and onResume release the GPU objects and rebuild them from the cached files.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpStatus;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

import java.io.File;
import java.io.IOException;

public class RedirectDownloader extends BaseClass {
	public SkeletonData skelData;
	RedirectManager manager;
	TextureRegion customAdR;
	Texture customAdT;
	TextureAtlas spineAtlas;
	Net.HttpRequest httpRequest;
	public String redirectPackageName;
	/**
	 * Request ids, each also the index of its URL in URLS, so the two orders must stay in step.
	 */
	static final int PACKAGE_NAME = 0, REDIRECT_IMG = 1, SPINE_PNG = 2, SPINE_JSON = 3, SPINE_ATLAS = 4;
	// The promo server's base, set with -Dvirtualpet.promo=http://host:port/
	static final String PROMO = System.getProperty("virtualpet.promo", "https://downloads.example/ads/");
	static final String []URLS = {PROMO + "promo.txt", PROMO + "customAd.png", PROMO + "skeleton.png", PROMO + "skeleton.json", PROMO + "skeleton.atlas"};
	static final String URL_PACKAGE = "https://downloads.example/ads/promo.txt", URL_IMAGE_PORTRAIT = "https://downloads.example/ads/customAd.png", URL_IMAGE_LANDSCAPE = "https://downloads.example/ads/customAdLand.png", URL_SPINE_PNG = "https://downloads.example/ads/skeleton.png", URL_SPINE_JSON = "https://downloads.example/ads/skeleton.json", URL_SPINE_ATLAS = "https://downloads.example/ads/skeleton.atlas";
	/**
	 * Cache paths are relative to local storage: package a.b gives the image
	 * bin/redirect/a.b_image.png and the Spine files bin/redirect/a.b/skeleton.png, .json and
	 * .atlas.
	 */
	static final String imagePathPrep = "bin/redirect/", imagePathAppend = "_image.png", spinePathPng = "skeleton.png", spinePathJson = "skeleton.json", spinePathAtlas = "skeleton.atlas";
	/**
	 * Counts Spine files written in the current batch; the skeleton is assembled when the count
	 * reaches 3.
	 */
	int spineObjectsDownloaded = 0;
	/**
	 * Suffixes of the values stored under redirectSpineSaved and redirectImageSaved, which record
	 * the package whose files are cached.
	 */
	static final String spinePrefsEnd = "_spine_downloaded", imagePrefsAppend = "_image_downloaded";
	
	public RedirectDownloader(Game game, RedirectManager manager) {
		super(game);
		this.manager = manager;
		download(PACKAGE_NAME);
	}
	public void download(final int id) {
		// A new request object is made on each call; the listener captures id, so overlapping
		// requests each handle their own type.
		httpRequest = new Net.HttpRequest("GET");
        //id = 0 -> package; id = 1 -> customAd png; id = 2 -> spine png; id = 3 -> spine json; id = 4 -> spine atlas
        httpRequest.setUrl(URLS[id]);
        // Timeout in milliseconds, so 30 seconds.
        httpRequest.setTimeOut(30000);
        Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {

        	// Held in the listener so the posted runnable can read the body after
        	// handleHttpResponse returns.
        	byte []rawImageBytes;
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
    			final int statusCode = httpResponse.getStatus().getStatusCode();
    			// Any status other than 200 logs and returns, so nothing is written and the
    			// skeleton check below is not posted.
    			if (statusCode != HttpStatus.SC_OK) {
                    Gdx.app.log("Downloader" , "An error ocurred since statusCode is not OK: " + statusCode);
                    return;
    			}
                switch (id) {
                	case PACKAGE_NAME:
        				//get packagename
        				final String packageName = httpResponse.getResultAsString();
        				// The name becomes part of file paths, so one resolving outside
        				// bin/redirect is rejected before any file or further download.
        				if (!staysInRedirectFolder(packageName)) {
        					Gdx.app.log("Downloader" , "Received package name does not map into the redirect folder");
        					return;
        				}
        				// The name is stored on the render thread before receivedPackageName runs,
        				// because every later posted runnable builds its paths from
        				// redirectPackageName.
        				Gdx.app.postRunnable(new Runnable() {
        					@Override
        					public void run() {
        						redirectPackageName = packageName;
        						receivedPackageName();
        					}
        				});
						break;
                	case REDIRECT_IMG:
        				//get customAd.png
        				rawImageBytes = httpResponse.getResult();
        				Gdx.app.postRunnable(new Runnable() {
        					@Override
        					public void run() {
        						// The image is stored in CIM form, which onResume and
        						// receivedPackageName read back with readCIM, and the prefs marker
        						// names the package it belongs to.
        						Pixmap pixmap = new Pixmap(rawImageBytes, 0, rawImageBytes.length);
        						PixmapIO.writeCIM(getFileHandle(imagePathPrep + redirectPackageName + imagePathAppend), pixmap);
        						prefs.putString("redirectImageSaved", redirectPackageName + imagePrefsAppend);
        						createRedirectImage(pixmap);
        						// The pixmap can be freed here because createRedirectImage has
        						// already uploaded it into a texture.
        						pixmap.dispose();
        					}
        				});
                		break;
                	case SPINE_PNG:
        				//get skeleton.png
        				final byte []rawSpinePngData = httpResponse.getResult();
        				Gdx.app.postRunnable(new Runnable() {
        					@Override
        					public void run() {
        						FileHandle file = getFileHandle(imagePathPrep + redirectPackageName + "/" + spinePathPng);
        						Pixmap pixmap = new Pixmap(rawSpinePngData, 0, rawSpinePngData.length);
        						PixmapIO.writePNG(file, pixmap);
        						spineObjectsDownloaded++;
        						pixmap.dispose();
        					}
        				});
                		break;
                	case SPINE_JSON:
        				//get skeleton.json
        				final String jsonData = httpResponse.getResultAsString();
        				Gdx.app.postRunnable(new Runnable() {
        					@Override
        					public void run() {
        						FileHandle file = getFileHandle(imagePathPrep + redirectPackageName + "/" + spinePathJson);
        						file.writeString(jsonData, false);
        						spineObjectsDownloaded++;
        					}
        				});
                		break;
                	case SPINE_ATLAS:
        				//get skeleton.atlas
        				final String atlasData = httpResponse.getResultAsString();
        				Gdx.app.postRunnable(new Runnable() {
        					@Override
        					public void run() {
        						FileHandle file = getFileHandle(imagePathPrep + redirectPackageName + "/" + spinePathAtlas);
        						file.writeString(atlasData, false);
        						spineObjectsDownloaded++;
        					}
        				});
                		break;
                }
        		// Posted after the type-specific runnable, so it runs after that write; the check
        		// that follows the third Spine write sees 3 and builds the skeleton, whatever
        		// order png, json and atlas arrived in.
        		Gdx.app.postRunnable(new Runnable() {
        			@Override
        			public void run() {
        				if (spineObjectsDownloaded == 3) {
        					createSpineFiles();
        					prefs.putString("redirectSpineSaved", redirectPackageName + spinePrefsEnd);
        				}
        			}
        		});
            }

            @Override
            public void failed(Throwable t) {

            }

            @Override
            public void cancelled() {

            }
        });

	}
	/**
	 * The skeleton references are dropped with their atlas, and the texture is disposed only when
	 * one was built; onResume rebuilds both from disk.
	 */
	public void onPause() {
		m.game.spineRedirect = null;
		skelData = null;
		if (spineAtlas != null)
			spineAtlas.dispose();
		spineAtlas = null;
		if (customAdT == null)
			return;
		// The manager is told the ad is not ready before its texture is disposed.
		manager.setRedirectReady(false);
		customAdT.dispose();
	}
	public void onResume() {
		// Nothing can be restored until a package name has been received.
		if (redirectPackageName == null)
			return;
		// When m.com.getPackage() equals the promoted name, nothing is rebuilt, the same rule
		// receivedPackageName applies.
		if (!m.com.getPackage().equals(redirectPackageName)) {
			// A preference keyed by the package name itself, or by spine_ plus it for the
			// skeleton, skips rebuilding that asset.
			if (!prefs.contains(redirectPackageName)) {
				FileHandle imageHandle = getFileHandle(imagePathPrep + redirectPackageName + imagePathAppend);
				if (imageHandle.exists()) {
					Pixmap pixmap = PixmapIO.readCIM(imageHandle);
					createRedirectImage(pixmap);
					pixmap.dispose();
				}
			}
			if (!prefs.contains("spine_" + redirectPackageName))
			{
				if (spineFilesExists())
				{
					createSpineFiles();
				}
			}
		}
	}
	private void createRedirectImage(Pixmap pixmap) {
		customAdT = new Texture(pixmap);
		customAdT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Only the 256 by 400 area at the image's top-left corner is used as the ad region.
		customAdR = new TextureRegion(customAdT, 0, 0, 256, 400);
		manager.setRedirectReady(true);
	}
	private void createSpineFiles()
	{
		try
		{
			// The atlas must load first because SkeletonJson looks up attachment regions in it.
			spineAtlas = new TextureAtlas(getFileHandle(imagePathPrep + redirectPackageName + "/" + spinePathAtlas));
			SkeletonJson json = new SkeletonJson(spineAtlas);
			FileHandle file = getFileHandle(imagePathPrep + redirectPackageName + "/" + spinePathJson);
			//skeletons with a "start" event can play events
			if (file.readString().contains("start"))
			{
				m.game.redirectWithEvents = true;
			}
			skelData = json.readSkeletonData(file);
		} catch (RuntimeException e)
		{
			//son se corrompieron los archivos descargados, así que el algoritmo vuelve a descargarlos
			prefs.remove("redirectSpineSaved");
			// Removing the marker and all three files makes both checks in receivedPackageName
			// fail next time, which sends it to downloadSpineFiles.
			getFileHandle(imagePathPrep + redirectPackageName + "/" + spinePathPng).delete();
			getFileHandle(imagePathPrep + redirectPackageName + "/" + spinePathJson).delete();
			getFileHandle(imagePathPrep + redirectPackageName + "/" + spinePathAtlas).delete();
		}
	}
	private boolean spineFilesExists()
	{
		// True only when all three Spine files are present; a partial set counts as missing.
		return getFileHandle(imagePathPrep + redirectPackageName + "/" + spinePathPng).exists() && getFileHandle(imagePathPrep + redirectPackageName + "/" + spinePathJson).exists() && getFileHandle(imagePathPrep + redirectPackageName + "/" + spinePathAtlas).exists();
	}
	private FileHandle getFileHandle(String filePath)
	{
		return Gdx.files.local(filePath);
	}
	private static boolean staysInRedirectFolder(String packageName)
	{
		if (packageName == null)
			return false;
		try
		{
			// Canonical paths resolve .. and links, and the added separator keeps a sibling like
			// bin/redirectX from matching; for example ../x resolves to bin/x_image.png, outside
			// the base, and is rejected.
			String base = new File(imagePathPrep).getCanonicalPath() + File.separator;
			String image = new File(imagePathPrep + packageName + imagePathAppend).getCanonicalPath();
			String spine = new File(imagePathPrep + packageName + "/" + spinePathPng).getCanonicalPath();
			return image.startsWith(base) && spine.startsWith(base);
		} catch (IOException e)
		{
			// An I/O error while resolving a path rejects the name.
			return false;
		}
	}
	private void downloadSpineFiles()
	{
		// Reset before the three requests so this batch counts from 0 up to 3.
		spineObjectsDownloaded = 0;
		download(SPINE_PNG);
		download(SPINE_JSON);
		download(SPINE_ATLAS);
	}
	private void receivedPackageName()
	{
		if (m.com.getPackage().equals(redirectPackageName))
			return;
		//check spine
		if (!prefs.contains("spine_" + redirectPackageName)) {
			// Downloads when the saved marker names another package or any file is missing, e.g.
			// marker a.b_spine_downloaded with name c.d; otherwise the cached files are parsed.
			if (!prefs.getString("redirectSpineSaved").equals(redirectPackageName + spinePrefsEnd) || !spineFilesExists())
			{
				downloadSpineFiles();
			} else if (spineFilesExists()) {
				createSpineFiles();
			}
		}
		//check redirect image
		if (!prefs.contains(redirectPackageName)) {
			FileHandle imageHandle = getFileHandle(imagePathPrep + redirectPackageName + imagePathAppend);
			// Same rule for the image: a marker for another package or a missing file triggers a
			// download, otherwise the cached CIM is loaded.
			if (!prefs.getString("redirectImageSaved").equals(redirectPackageName + imagePrefsAppend) || !imageHandle.exists())
			{
				download(REDIRECT_IMG);
			} else if (imageHandle.exists()) {
				Pixmap pixmap = PixmapIO.readCIM(imageHandle);
				createRedirectImage(pixmap);
				pixmap.dispose();
			}
		}
	}
}
