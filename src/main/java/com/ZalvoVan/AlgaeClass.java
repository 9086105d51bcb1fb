/*
 * Keeps one collectible sprite cycling around the hero. Each update() call with the hero and a
 * sound either spawns the sprite as a random kind at a random spot, or checks an active sprite
 * against the hero. An active sprite is dropped once the hero is more than 2000 away. When the
 * hero's centre comes within 40 of the sprite's centre, the sound plays, gold and/or life is paid
 * out and the sprite is deactivated, so the next call respawns it.
 */
package com.ZalvoVan;

import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * Pickup that respawns at a random spot near the hero; classAlgae picks its tint in start() and
 * its reward in update().
 */
public class AlgaeClass 
{
	public AnimatedSprite skin;
	public boolean activ = false;
	public int classAlgae; // 0 - золото поменьше
											// 1 - золото побольше
											// 2 - хп
											// 3 - скалы
											// 4 - хп и гроб
	
	public AlgaeClass(AnimatedSprite _skin)
	{
		this.skin = _skin;
	}
	
	public void start(int  id_class)
	{
		this.classAlgae = id_class;
		if(id_class == 0) // золого поменьше
		{
			this.skin.setColor(0,1,0);
		}
		if(id_class == 1) // золого побольшеы
		{
			this.skin.setColor(0,0,1);
		}
		if(id_class == 2) // хп
		{
			this.skin.setColor(1,0,1);
		}
		if(id_class == 3) // скалы
		{
			this.skin.setColor(1,0,0);
		}
		if(id_class == 4) // хп и гроб
		{
			this.skin.setColor(1,1,0);
		}
	}
	
	public void update(myhero _h,Music m1)
	{
		if(!this.activ)
		{
			Random randomGenerator = new Random();
			// nextInt(5) yields 0..4, one value per kind handled by start() and update().
			int randomInt = randomGenerator.nextInt(5);
			// nextInt(2000) returns 0..1999, so the sprite lands from -1000 to +999 on each axis
			// relative to the hero's top-left corner.
			this.skin.setPosition(
					((int)(_h.x - 1000) + randomGenerator.nextInt(2000)) ,
					 ((int)(_h.y - 1000) + randomGenerator.nextInt(2000)));
			this.start(randomInt);
			this.activ = true;
		}else
		{
			// This measures to the sprite's top-left, not its centre. Both checks run in the same
			// call, so despawning does not stop a pickup in that call.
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
				m1.play();
				if(this.classAlgae == 0)
				{
					_h._GOLD += 5;
				}
				if(this.classAlgae == 1)
				{
					_h._GOLD += 10;
				}
				if(this.classAlgae == 2)
				{
					// Life is only checked to be below _s_life before adding, so it can end above
					// it: 95 of 100 becomes 115.
					if(_h.life < _h._s_life)
					{
						_h.life += 20f;
					}					
				}
				if(this.classAlgae == 3)
				{if(_h.life < _h._s_life)
					{
						_h.life += 5f;
					}	
				_h._GOLD += 5;
				}
				if(this.classAlgae == 4)
				{
					if(_h.life < _h._s_life)
					{
						_h.life += 20f;
					}
					_h._GOLD += 20;
				}
				this.activ = false;
			}
		}
	}
}
