/*
 * Hazard version of the algae pickup. update() places the sprite within -1000..+999 of the hero
 * and drops it when the hero is more than 2000 away, so it respawns. On contact within 40 it sets
 * the hero's life to -1.
 */
package com.ZalvoVan;

import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.Sprite;

class AlgaeClassDe 
{
	public Sprite skin;
	public boolean activ = false;
	public int classAlgae;
	
	public AlgaeClassDe(Sprite _skin)
	{
		this.skin = _skin;
	}
	
	public void update(myhero _h,Music m1)
	{
		if(!this.activ)
		{
			Random randomGenerator = new Random();
			this.skin.setPosition(
					((int)(_h.x - 1000) + randomGenerator.nextInt(2000)) ,
					 ((int)(_h.y - 1000) + randomGenerator.nextInt(2000)));
			this.activ = true;
		}else
		{
			if(!MyMathGame.dlina(
					_h.x + _h.skin.getWidth()/2, _h.y + _h.skin.getHeight()/2,
					this.skin.getX(), this.skin.getY(),
					2000))
			{
				this.activ = false;
			}
			if(MyMathGame.dlina(
					_h.x + _h.skin.getWidth()/2, _h.y + _h.skin.getHeight()/2,
					this.skin.getX()+ this.skin.getWidth()/2, this.skin.getY()+ this.skin.getHeight()/2,
					40))
			{
				// Life becomes -1 whatever its current value, and the sprite respawns on the next
				// update().
				_h.life = -1;		
				this.activ = false;
			}
		}
	}
}
