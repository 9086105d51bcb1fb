/*
 * Tiles one background image around the hero with four sprites attached under the scene's last
 * child. update() checks each tile in turn for containing the hero's point. Each tile that does is
 * passed to transbg() as the anchor, which moves the other three tiles around the quarter of the
 * anchor where the hero is. The order of the arguments decides which tile takes the diagonal,
 * horizontal and vertical slots.
 */
package com.ZalvoVan;

import android.content.Context;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

/**
 * Same 2x2 background scheme as BackG, but the tiles start a full 1024 apart.
 */
public class BackGG 
{
	public Sprite b1;
	public Sprite b2;
	public Sprite b3;
	public Sprite b4;
	
	public BackGG(String fileName,Engine eng, Scene sc, Context pContext)
	{
		loadresource _res = new loadresource();
		 this.b1 = new Sprite(0, 0,  _res.loadtextureregion(1024, 1024, fileName,eng,pContext,sc));
		 this.b2 = new Sprite(0, 0,  _res.loadtextureregion(1024, 1024, fileName,eng,pContext,sc));
		 this.b3 = new Sprite(0, 0,  _res.loadtextureregion(1024, 1024, fileName,eng,pContext,sc));
		 this.b4 = new Sprite(0, 0,  _res.loadtextureregion(1024, 1024, fileName,eng,pContext,sc));
		 sc.getLastChild().attachChild(b1);
		 sc.getLastChild().attachChild(b2);
		 sc.getLastChild().attachChild(b3);
		 sc.getLastChild().attachChild(b4);
		  
		 b2.setPosition(0, -1024f);
		 b3.setPosition(-1024f, 0);
		 b4.setPosition(-1024f, -1024f);
		 
	}
	
	/**
	 * The first argument is the anchor; the second goes diagonal, the third beside it horizontally
	 * and the fourth above or below it. Example: anchor at (0,0), 1024 wide, hero at (200,900),
	 * which is the lower-left quarter. This moves the diagonal tile to (-1024,1024), the
	 * horizontal one to (-1024,0) and the vertical one to (0,1024). A hero exactly on a midline
	 * moves nothing.
	 */
	public void transbg(Sprite _b1,Sprite _b2,Sprite _b3,Sprite _b4,myhero _h)
	{
		if(_b1.getX()+_b1.getWidth()/2 > _h.x && _b1.getY()+_b1.getHeight()/2 > _h.y)//левый верх
		{
			_b2.setPosition(_b1.getX()-_b2.getWidth(), _b1.getY()-_b2.getHeight());
			_b3.setPosition(_b1.getX()-_b3.getWidth(), _b1.getY());
			_b4.setPosition(_b1.getX(), _b1.getY()-_b4.getHeight());
		}
		if(_b1.getX()+_b1.getWidth()/2 < _h.x && _b1.getY()+_b1.getHeight()/2 > _h.y)//правый верх
		{
			_b2.setPosition(_b1.getX()+_b1.getWidth(), _b1.getY()-_b2.getHeight());
			_b3.setPosition(_b1.getX()+_b1.getWidth(), _b1.getY());
			_b4.setPosition(_b1.getX(), _b1.getY()-_b4.getHeight());
		}
		if(_b1.getX()+_b1.getWidth()/2 > _h.x && _b1.getY()+_b1.getHeight()/2 < _h.y)//левый низ
		{
			_b2.setPosition(_b1.getX()-_b2.getWidth(), _b1.getY()+_b1.getHeight());
			_b3.setPosition(_b1.getX()-_b3.getWidth(), _b1.getY());
			_b4.setPosition(_b1.getX(), _b1.getY()+_b1.getHeight());
		}
		if(_b1.getX()+_b1.getWidth()/2 < _h.x && _b1.getY()+_b1.getHeight()/2 < _h.y)// правый низ
		{
			_b2.setPosition(_b1.getX()+_b1.getWidth(), _b1.getY()+_b1.getHeight());
			_b3.setPosition(_b1.getX()+_b1.getWidth(), _b1.getY());
			_b4.setPosition(_b1.getX(), _b1.getY()+_b1.getHeight());
		}
	}
	
	public void update(Camera _c,myhero _h)
	{
		
		// These are strict bounds, so a hero on a tile's edge does not make that tile the anchor.
		if(b1.getX()< _h.x && b1.getX() + b1.getWidth()> _h.x &&// 1
				b1.getY()< _h.y && b1.getY() + b1.getHeight()> _h.y)// ядро
		{
			transbg(b1,b2,b3,b4,_h);
			
     	}
		if(b2.getX()< _h.x && b2.getX() + b2.getWidth()> _h.x &&// 2
				b2.getY()< _h.y && b2.getY() + b2.getHeight()> _h.y)// ядро
		{
					
			// Here b1 goes diagonal, b3 horizontal and b4 vertical.
			transbg(b2,b1,b3,b4,_h);
		}
		if(b3.getX()< _h.x && b3.getX() + b3.getWidth()> _h.x &&// 3
				b3.getY()< _h.y && b3.getY() + b3.getHeight()> _h.y)// ядро
		{
			// Here b1 goes diagonal, b2 horizontal and b4 vertical.
			transbg(b3,b1,b2,b4,_h);
		}
		if(b4.getX()< _h.x && b4.getX() + b4.getWidth()> _h.x &&// 4
				b4.getY()< _h.y && b4.getY() + b4.getHeight()> _h.y)// ядро
		{
			// Here b1 goes diagonal, b2 horizontal and b3 vertical.
			transbg(b4,b1,b2,b3,_h);
		}	
	}
	
}
