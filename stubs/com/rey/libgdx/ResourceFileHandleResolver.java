/*
 * STAND-IN: replacement for a third-party libGDX resolver that is not served by any registry. It
 * resolves the names it is given to the app's asset files, read through the Context's AssetManager.
 */
package com.rey.libgdx;

import android.content.Context;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.files.FileHandle;

public class ResourceFileHandleResolver implements FileHandleResolver {
	private final AndroidFiles files;

	public ResourceFileHandleResolver(Context context) {
		files = new AndroidFiles(context.getAssets());
	}

	@Override
	public FileHandle resolve(String fileName) {
		return files.internal(fileName);
	}
}
