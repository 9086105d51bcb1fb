/*
 * Builds AndEngine graphics: every method makes a new Texture and loads it into the engine's
 * texture manager, reading images from the gfx/ asset folder where an image is used. The text,
 * sprite and animated-sprite helpers also attach their result to the scene's last child. The two
 * region helpers only return regions for the caller to wrap. Nothing is cached, so each call
 * allocates a fresh texture.
 */
package com.ZalvoVan;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class loadresource{

	/**
	 * Each call also loads its own 256x256 font texture and a bold black font at _size. The text
	 * is centered and can hold up to 500 characters.
	 */
	public  ChangeableText create_text(float _x, float _y, int _size, String text, Engine eng,Scene sc){
    	 
    	 Texture mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

       
			Font mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), _size, true, Color.BLACK);
			eng.getTextureManager().loadTexture(mFontTexture);
			eng.getFontManager().loadFont(mFont);
				
			 ChangeableText _text = new ChangeableText(_x, _y, mFont, text, HorizontalAlign.CENTER, 500);
			sc.getLastChild().attachChild(_text);
			
			return _text;   
    }
     
     public  TextureRegion loadtextureregion(int pW, int pH, String filename, Engine eng, Context pContext,Scene sc) {
		

			 Texture mTex = new Texture(pW, pH, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		     // Sets the factory's shared asset base path on every call. The image is placed at
		     // (0,0), so it must fit within pW by pH.
		     TextureRegionFactory.setAssetBasePath("gfx/");
		    
		     TextureRegion TTR = TextureRegionFactory.createFromAsset(mTex, pContext, filename, 0,0);
		     
		     eng.getTextureManager().loadTexture(mTex);
		   
		   return TTR;
			   
	}
     
     public  TiledTextureRegion loadtiledtextureregion(int _coll,int _row, int pW, int pH, String filename, Engine eng, Context pContext,Scene sc) {
		

			 Texture mTex = new Texture(pW, pH, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		     TextureRegionFactory.setAssetBasePath("gfx/");
		    
		     // Splits the image into _coll columns and _row rows of tiles.
		     TiledTextureRegion TTR = TextureRegionFactory.createTiledFromAsset(mTex, pContext, filename, 0,0,_coll,_row);
		     
		     eng.getTextureManager().loadTexture(TTR.getTexture());
		   
		   return TTR;
			   
	}
     
     public  Sprite loadsprite(int pW, int pH, String filename, Engine eng, Context pContext, Scene sc) {
 			
		 // NEAREST filtering keeps texels sharp, and the blend function gives alpha transparency.
		 Texture mTex = new Texture(pW, pH, TextureOptions.NEAREST);
	     TextureRegionFactory.setAssetBasePath("gfx/");
	    
	     TextureRegion TTR = TextureRegionFactory.createFromAsset(mTex, pContext, filename, 0,0);
	     
	     eng.getTextureManager().loadTexture(mTex);

	     Sprite sprite = new Sprite(0,0, TTR);
	     sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);  
	       
	     sc.getLastChild().attachChild(sprite);
	     return sprite;
		   
	}
     
     public  AnimatedSprite loadanimate(int _x, int _y, int pW, int pH, int coll, int row, String filename, Engine eng, Context pContext, Scene sc) {
 			
		 Texture mTex = new Texture(pW, pH, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

	     TextureRegionFactory.setAssetBasePath("gfx/");
	    
	     // _x and _y place the image inside the texture. The sprite starts at (0,0) and advances a
	     // frame every 100 ms.
	     TiledTextureRegion TTR = TextureRegionFactory.createTiledFromAsset(mTex, pContext,filename,_x,_y,coll,row);
	     
	     eng.getTextureManager().loadTexture(TTR.getTexture());

	     AnimatedSprite Asprit = new AnimatedSprite(0,0,TTR);
	     
	     sc.getLastChild().attachChild(Asprit);
	     Asprit.animate(100);
	   
	   return Asprit;
		   
	}
     
}
