/*
 * Tiles one background image endlessly around the hero using four sprites. The constructor loads
 * the image into each sprite, attaches them and lays them out as a 2x2 block. update(), called
 * with the hero, checks in turn whether each tile contains the hero's point (_h.x, _h.y). For
 * every tile that does, it finds which quarter of that tile the hero is in and moves the other
 * three tiles to surround that quarter, so the hero always stays inside a full 2x2 block. Each
 * branch also writes a label naming the anchor tile and quarter into the hero's gold text.
 */
package com.ZalvoVan;

import android.content.Context;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;

public class BackG 
{
	/**
	 * Any of the four tiles can become the anchor in update(), with the other three placed around
	 * it.
	 */
	public Sprite b1;
	public Sprite b2;
	public Sprite b3;
	public Sprite b4;
	
	public BackG(String fileName,Engine eng, Scene sc, Context pContext)
	{
		// Each tile gets its own texture region from the same file at 1024x1024, so the image
		// repeats across tiles.
		loadresource _res = new loadresource();
		 this.b1 = new Sprite(0, 0,  _res.loadtextureregion(1024, 1024, fileName,eng,pContext,sc));
		 this.b2 = new Sprite(0, 0,  _res.loadtextureregion(1024, 1024, fileName,eng,pContext,sc));
		 this.b3 = new Sprite(0, 0,  _res.loadtextureregion(1024, 1024, fileName,eng,pContext,sc));
		 this.b4 = new Sprite(0, 0,  _res.loadtextureregion(1024, 1024, fileName,eng,pContext,sc));
		 // Tiles are attached to the scene's current last child rather than to the scene itself,
		 // so that child must already exist when this constructor runs.
		 sc.getLastChild().attachChild(b1);
		 sc.getLastChild().attachChild(b2);
		 sc.getLastChild().attachChild(b3);
		 sc.getLastChild().attachChild(b4);
		 
		 // The 990 offsets put the tiles above, left of and diagonally up-left of b1. With
		 // 1024-pixel tiles they overlap b1 by 34 until update() first re-lays them edge to edge
		 // using getWidth and getHeight.
		 b2.setPosition(0, -990);
		 b3.setPosition(-990, 0);
		 b4.setPosition(-990, -990);
		 
	}
	
	public void update(Camera _c,myhero _h)
	{
		
		// All comparisons are strict, so a hero exactly on a tile's edge, or exactly on its
		// horizontal or vertical midline, matches no branch and nothing moves that call.
		if(b1.getX()< _h.x && b1.getX() + b1.getWidth()> _h.x &&
				b1.getY()< _h.y && b1.getY() + b1.getHeight()> _h.y)// ядро
		{
			
			// The quarter is found by comparing against the tile centre; y grows downward, so
			// "upper" means smaller y. Example: b1 at (0,0), 1024 wide, hero at (300,200). The
			// centre 512 exceeds both, so b2 goes diagonally to (-1024,-1024), b3 to (-1024,0) and
			// b4 to (0,-1024).
			if(b1.getX()+b1.getWidth()/2 > _h.x && b1.getY()+b1.getHeight()/2 > _h.y)//левый верх
			{
				b2.setPosition(b1.getX()-b2.getWidth(), b1.getY()-b2.getHeight());
				b3.setPosition(b1.getX()-b3.getWidth(), b1.getY());
				b4.setPosition(b1.getX(), b1.getY()-b4.getHeight());
				// The label replaces whatever the gold text showed before.
				_h.text_GOLD.setText("1_L_V");
			}
			// With b1 at (0,0) and the hero at (700,300), the hero is right of centre and above
			// it. This puts b2 at (1024,-1024), b3 at (1024,0) and b4 at (0,-1024).
			if(b1.getX()+b1.getWidth()/2 < _h.x && b1.getY()+b1.getHeight()/2 > _h.y)//правый верх
			{
				b2.setPosition(b1.getX()+b1.getWidth(), b1.getY()-b2.getHeight());
				b3.setPosition(b1.getX()+b1.getWidth(), b1.getY());
				b4.setPosition(b1.getX(), b1.getY()-b4.getHeight());
				_h.text_GOLD.setText("1_P_V");
			}
			// Hero left of and below the centre: neighbours go left and down, the vertical one to
			// b1's bottom edge.
			if(b1.getX()+b1.getWidth()/2 > _h.x && b1.getY()+b1.getHeight()/2 < _h.y)//левый низ
			{
				b2.setPosition(b1.getX()-b2.getWidth(), b1.getY()+b1.getHeight());
				b3.setPosition(b1.getX()-b3.getWidth(), b1.getY());
				b4.setPosition(b1.getX(), b1.getY()+b1.getHeight());
				_h.text_GOLD.setText("1_L_N");
			}
			if(b1.getX()+b1.getWidth()/2 < _h.x && b1.getY()+b1.getHeight()/2 < _h.y)// правый низ
			{
				b2.setPosition(b1.getX()+b1.getWidth(), b1.getY()+b1.getHeight());
				b3.setPosition(b1.getX()+b1.getWidth(), b1.getY());
				b4.setPosition(b1.getX(), b1.getY()+b1.getHeight());
				_h.text_GOLD.setText("1_P_N");
			}
		}
		
		// The four tile checks run one after another in the same call, so this test sees positions
		// already moved by the b1 block above.
		if(b2.getX()< _h.x && b2.getX() + b1.getWidth()> _h.x &&
				b2.getY()< _h.y && b2.getY()+ b2.getHeight()> _h.y) // 2
		{
			// This is overwritten by a quarter label below unless the hero sits exactly on a
			// midline.
			_h.text_GOLD.setText("2");
			if(b2.getX()+b2.getWidth()/2 > _h.x && b2.getY()+b2.getHeight()/2 > _h.y)//левый верх
			{
				// With b2 as anchor, b1 takes the diagonal slot, b3 stays the horizontal neighbour
				// and b4 the vertical one.
				b1.setPosition(b2.getX()-b1.getWidth(), b2.getY()-b1.getHeight());
				b3.setPosition(b2.getX()-b3.getWidth(), b2.getY());
				b4.setPosition(b2.getX(), b2.getY()-b4.getHeight());
				_h.text_GOLD.setText("2_L_V");
			}
			if(b2.getX()+b2.getWidth()/2 < _h.x && b2.getY()+b2.getHeight()/2 > _h.y)//правый верх
			{
				b1.setPosition(b2.getX()+b2.getWidth(), b2.getY()-b1.getHeight());
				b3.setPosition(b2.getX()+b2.getWidth(), b2.getY());
				b4.setPosition(b2.getX(), b2.getY()-b4.getHeight());
				_h.text_GOLD.setText("2_P_V");
			}
			if(b2.getX()+b2.getWidth()/2 > _h.x && b2.getY()+b2.getHeight()/2 < _h.y)//левый низ
			{
				b1.setPosition(b2.getX()-b1.getWidth(), b2.getY()+b2.getHeight());
				b3.setPosition(b2.getX()-b3.getWidth(), b2.getY());
				b4.setPosition(b2.getX(), b2.getY()+b2.getHeight());
				_h.text_GOLD.setText("2_L_N");
			}
			if(b2.getX()+b2.getWidth()/2 < _h.x && b2.getY()+b2.getHeight()/2 < _h.y)// правый низ
			{
				b1.setPosition(b2.getX()+b2.getWidth(), b2.getY()+b2.getHeight());
				b3.setPosition(b2.getX()+b2.getWidth(), b2.getY());
				b4.setPosition(b2.getX(), b2.getY()+b2.getHeight());
				_h.text_GOLD.setText("2_P_N");
			}
		}
		
		if(b3.getX()< _h.x && b3.getX() + b3.getWidth()> _h.x &&
				b3.getY()< _h.y && b3.getY() + b3.getHeight()> _h.y)//3
		{
			// With b3 as anchor, b1 becomes the horizontal neighbour, b2 stays diagonal and b4
			// vertical.
			if(b3.getX()+b3.getWidth()/2 > _h.x && b3.getY()+b3.getHeight()/2 > _h.y)//левый верх
			{
				b2.setPosition(b3.getX()-b2.getWidth(), b3.getY()-b2.getHeight());
				b1.setPosition(b3.getX()-b1.getWidth(), b3.getY());
				b4.setPosition(b3.getX(), b3.getY()-b4.getHeight());
				_h.text_GOLD.setText("3_L_V");
			}
			if(b3.getX()+b3.getWidth()/2 < _h.x && b3.getY()+b3.getHeight()/2 > _h.y)//правый верх
			{
				b2.setPosition(b3.getX()+b3.getWidth(), b3.getY()-b2.getHeight());
				b1.setPosition(b3.getX()+b3.getWidth(), b3.getY());
				b4.setPosition(b3.getX(), b3.getY()-b4.getHeight());
				_h.text_GOLD.setText("3_P_V");
			}
			if(b3.getX()+b3.getWidth()/2 > _h.x && b3.getY()+b3.getHeight()/2 < _h.y)//левый низ
			{
				b2.setPosition(b3.getX()-b2.getWidth(), b3.getY()+b3.getHeight());
				b1.setPosition(b3.getX()-b3.getWidth(), b3.getY());
				b4.setPosition(b3.getX(), b3.getY()+b3.getHeight());
				_h.text_GOLD.setText("3_L_N");
			}
			if(b3.getX()+b3.getWidth()/2 < _h.x && b3.getY()+b3.getHeight()/2 < _h.y)// правый низ
			{
				b2.setPosition(b3.getX()+b3.getWidth(), b3.getY()+b3.getHeight());
				b1.setPosition(b3.getX()+b3.getWidth(), b3.getY());
				b4.setPosition(b3.getX(), b3.getY()+b3.getHeight());
				_h.text_GOLD.setText("3_P_N");
			}
		}
		if(b4.getX()< _h.x && b4.getX() + b4.getWidth()> _h.x &&
				b4.getY()< _h.y && b4.getY() + b4.getHeight()> _h.y)// 4
		{
			
			// With b4 as anchor, b1 becomes the vertical neighbour, b3 the horizontal one and b2
			// the diagonal.
			if(b4.getX()+b4.getWidth()/2 > _h.x && b4.getY()+b4.getHeight()/2 > _h.y)//левый верх
			{
				b2.setPosition(b4.getX()-b2.getWidth(), b4.getY()-b2.getHeight());
				b3.setPosition(b4.getX()-b3.getWidth(), b4.getY());
				b1.setPosition(b4.getX(), b4.getY()-b1.getHeight());
				_h.text_GOLD.setText("4_L_V");
			}
			if(b4.getX()+b4.getWidth()/2 < _h.x && b4.getY()+b4.getHeight()/2 > _h.y)//правый верх
			{
				b2.setPosition(b4.getX()+b4.getWidth(), b4.getY()-b2.getHeight());
				b3.setPosition(b4.getX()+b4.getWidth(), b4.getY());
				b1.setPosition(b4.getX(), b4.getY()-b1.getHeight());
				_h.text_GOLD.setText("4_P_V");
			}
			if(b4.getX()+b4.getWidth()/2 > _h.x && b4.getY()+b4.getHeight()/2 < _h.y)//левый низ
			{
				b2.setPosition(b4.getX()-b2.getWidth(), b4.getY()+b4.getHeight());
				b3.setPosition(b4.getX()-b3.getWidth(), b4.getY());
				b1.setPosition(b4.getX(), b4.getY()+b4.getHeight());
				_h.text_GOLD.setText("4_L_N");
			}
			if(b4.getX()+b4.getWidth()/2 < _h.x && b4.getY()+b4.getHeight()/2 < _h.y)// правый низ
			{
				b2.setPosition(b4.getX()+b4.getWidth(), b4.getY()+b4.getHeight());
				b3.setPosition(b4.getX()+b4.getWidth(), b4.getY());
				b1.setPosition(b4.getX(), b4.getY()+b4.getHeight());
				_h.text_GOLD.setText("4_P_N");
			}
		}
		
	}
	
}
