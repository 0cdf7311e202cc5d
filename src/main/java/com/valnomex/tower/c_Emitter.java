/*
 * Runs a particle emitter: a scene node whose particles are siblings in the same parent, drawn
 * from a pool that other emitters may share. The setters store per-second or second values as
 * per-millisecond or millisecond values. Each p_update waits out the start delay, turns elapsed
 * time and emission rate into a whole number of particles, and takes each one from the pool or
 * creates it. p_prepareParticle then randomizes each particle's look and motion before p_update
 * places it. p_recycleParticle returns a particle to the pool and lowers the live count.
 */
package com.valnomex.tower;

class c_Emitter extends c_Node2d{
	/**
	 * When true, the emitter does not track particles in m__activeParticles, in either
	 * p_prepareParticle or p_recycleParticle.
	 */
	boolean m__isPrimed;
	c_Image m_particleImage;
	float m_particleWidth;
	float m_particleHeight;
	int m__particleLife;
	float m_particleAlpha;
	float m__emissionRate;
	/**
	 * Idle particles ready for reuse; it can be handed in by the caller and shared with other
	 * emitters.
	 */
	c_ArrayList14 m__particlePool;
	c_Node2d m_pinToNode;
	c_List2 m__activeParticles;
	float m_sizeVarRelative;
	float m__fadeRate;
	float m__fadeRateVar;
	float m__emissionRateVar;
	int m_maxEmittedParticles;
	float m_emissionAngleVar;
	float m__particleSpeed;
	float m__speedVar;
	float m__friction;
	float m__particleAngularVelocity;
	float m__angularVelocityVar;
	float m__particleGrowthX;
	float m__particleGrowthY;
	int m__lifeVar;
	float m_particleAngleVar;
	boolean m__hasParticleBoundaries;
	float m__boundTop;
	float m__boundBottom;
	float m__boundLeft;
	float m__boundRight;
	int m_emittedParticleCount;
	int m__startDelay;
	boolean m_emitting;
	int m_maxLiveParticles;
	/**
	 * Rises on each emission and falls in p_recycleParticle; it is checked against
	 * m_maxLiveParticles, where zero or less means no limit.
	 */
	int m_liveParticleCount;
	/**
	 * Time added up since the last batch; it is reset only when a batch of at least one particle
	 * is made.
	 */
	int m__timeSinceLastEmittedParticle;
	float m_particleAngle;
	float m_alphaVar;
	float m_emissionAngle;
	float m__gravityX;
	float m__particleAccelX;
	float m__particleAccelXVar;
	float m__gravityY;
	float m__particleAccelY;
	float m__particleAccelYVar;
	float m_emissionAreaWidth;
	float m_emissionAreaHeight;
	float m_emissionDistance;
	float m_distanceVar;
	c_Emitter() {
		m__isPrimed=false;
		m_particleImage=null;
		m_particleWidth=.0f;
		m_particleHeight=.0f;
		m__particleLife=0;
		m_particleAlpha=.0f;
		m__emissionRate=.0f;
		m__particlePool=null;
		m_pinToNode=null;
		m__activeParticles=null;
		m_sizeVarRelative=.0f;
		m__fadeRate=.0f;
		m__fadeRateVar=.0f;
		m__emissionRateVar=.0f;
		m_maxEmittedParticles=0;
		m_emissionAngleVar=.0f;
		m__particleSpeed=.0f;
		m__speedVar=.0f;
		m__friction=.0f;
		m__particleAngularVelocity=.0f;
		m__angularVelocityVar=.0f;
		m__particleGrowthX=.0f;
		m__particleGrowthY=.0f;
		m__lifeVar=0;
		m_particleAngleVar=.0f;
		m__hasParticleBoundaries=false;
		m__boundTop=.0f;
		m__boundBottom=.0f;
		m__boundLeft=.0f;
		m__boundRight=.0f;
		m_emittedParticleCount=0;
		m__startDelay=0;
		m_emitting=false;
		m_maxLiveParticles=0;
		m_liveParticleCount=0;
		m__timeSinceLastEmittedParticle=0;
		m_particleAngle=.0f;
		m_alphaVar=.0f;
		m_emissionAngle=.0f;
		m__gravityX=.0f;
		m__particleAccelX=.0f;
		m__particleAccelXVar=.0f;
		m__gravityY=.0f;
		m__particleAccelY=.0f;
		m__particleAccelYVar=.0f;
		m_emissionAreaWidth=.0f;
		m_emissionAreaHeight=.0f;
		m_emissionDistance=.0f;
		m_distanceVar=.0f;
	}
	public final c_Emitter m_Emitter_new(c_Image t_image,c_ArrayList14 t_particlePool,c_Node2d t_pinToNode,boolean t_isPrimed){
		super.m_Node2d_new();
		this.m__isPrimed=t_isPrimed;
		// The emitter itself stays hidden; only its particles are shown.
		this.p_visible2(false);
		this.m_particleImage=t_image;
		// The default particle size is the image size, so t_image must not be null.
		this.m_particleWidth=t_image.p_Width();
		this.m_particleHeight=t_image.p_Height();
		this.m__particleLife=10000;
		this.m_particleAlpha=1.0f;
		// The default is 0.01 particles per time unit, the same units that p_setEmissionRate would
		// give for a rate of 10.
		this.m__emissionRate=0.01f;
		if(t_particlePool!=null){
			this.m__particlePool=t_particlePool;
		}else{
			// With no shared pool given, the emitter gets its own empty pool.
			this.m__particlePool=new c_ArrayList14().m_ArrayList_new();
		}
		this.m_pinToNode=t_pinToNode;
		this.m__activeParticles=new c_List2().m_List_new();
		return this;
	}
	public final c_Emitter m_Emitter_new2(){
		super.m_Node2d_new();
		return this;
	}
	public final void p_setParticleSize(float t_size,float t_variationRelative){
		this.m_particleWidth=t_size;
		this.m_particleHeight=t_size;
		this.m_sizeVarRelative=t_variationRelative;
	}
	public final void p_setFadeRate(float t_rate,float t_variance){
		// Multiplying by 0.001 turns a rate per second into a rate per millisecond, the unit
		// p_update adds to its timers.
		this.m__fadeRate=t_rate*0.001f;
		this.m__fadeRateVar=t_variance*0.001f;
	}
	public final void p_setEmissionRate(float t_rate,float t_variance){
		this.m__emissionRate=t_rate*0.001f;
		this.m__emissionRateVar=t_variance*0.001f;
	}
	public final void p_setParticleSpeed(float t_speed,float t_variance){
		this.m__particleSpeed=t_speed*0.001f;
		this.m__speedVar=t_variance*0.001f;
	}
	public final void p_setFriction(float t_value){
		this.m__friction=0.001f*t_value;
	}
	public final void p_setParticleAngularVelocity(float t_velocity,float t_variance){
		this.m__particleAngularVelocity=t_velocity*0.001f;
		this.m__angularVelocityVar=t_variance*0.001f;
	}
	public final void p_setParticleGrowthRate(float t_rateX,float t_rateY){
		this.m__particleGrowthX=t_rateX*0.001f;
		this.m__particleGrowthY=t_rateY*0.001f;
	}
	public final void p_setParticleGrowthRate2(float t_rate){
		this.p_setParticleGrowthRate(t_rate,t_rate);
	}
	public final void p_setParticleLifespan(float t_lifespan,float t_variance){
		// Seconds become whole milliseconds; the fraction is truncated, so 1.2345 gives 1234.
		this.m__particleLife=(int)(t_lifespan*1000.0f);
		this.m__lifeVar=(int)(t_variance*1000.0f);
	}
	public final c_Node2d p_parent2(){
		return super.p_parent2();
	}
	public final void p_parent(c_Node2d t_newParent){
		// Before the emitter moves, each particle it owns is taken out of the old parent and out
		// of the pool, and its link back to the emitter is cleared.
		if(this.p_parent2()!=null){
			for(int t_i=0;t_i<this.p_parent2().m_children.p_Size();t_i=t_i+1){
				c_Particle t_particle=bb_std_lang.as(c_Particle.class,this.p_parent2().m_children.p_Get2(t_i));
				if(t_particle!=null && t_particle.m_emitter==this){
					this.p_parent2().p_removeChild(t_particle);
					this.m__particlePool.p_Remove6(t_particle);
					t_particle.m_emitter=null;
					// Removing a child shifts the later children down by one, so the index steps
					// back to avoid skipping one.
					t_i-=1;
				}
			}
		}
		super.p_parent(t_newParent);
	}
	/**
	 * Pre-creates hidden particles as siblings at the emitter's z-order and puts them in the pool;
	 * the emitter must already have a parent.
	 */
	public final void p_cacheParticles(int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			c_Particle t_particle=new c_Particle().m_Particle_new(this.m_particleImage,this);
			if(this.m__hasParticleBoundaries){
				t_particle.p_setBoundaries(this.m__boundTop,this.m__boundBottom,this.m__boundLeft,this.m__boundRight);
			}
			t_particle.p_visible2(false);
			this.p_parent2().p_addChild2(t_particle,this.p_zOrder());
			this.m__particlePool.p_Add12(t_particle);
		}
	}
	public final void p_setStartDelay(float t_delay){
		// Stored in the same units that p_update subtracts from it.
		this.m__startDelay=(int)(1000.0f*t_delay);
	}
	/**
	 * Gives a random offset centred on zero: if g_Rnd3(2) draws 0.5 and the magnitude is 10, the
	 * result is (1-0.5)*10 = 5.
	 */
	public static float m_getVar(float t_magnitude){
		return (1.0f-bb_random.g_Rnd3(2.0f))*t_magnitude;
	}
	public final void p_prepareParticle(c_Particle t_particle){
		// The width and height share one random scale, so the aspect ratio is kept;
		// sizeVarRelative 0.2 gives a scale between about 0.8 and 1.2.
		float t_particleScale=1.0f+c_Emitter.m_getVar(this.m_sizeVarRelative);
		t_particle.p_setSize(this.m_particleWidth*t_particleScale,this.m_particleHeight*t_particleScale,true,true);
		t_particle.m_growthX=this.m__particleGrowthX;
		t_particle.m_growthY=this.m__particleGrowthY;
		t_particle.m_elapsed=0;
		t_particle.m_lifeSpan=(int)((float)(this.m__particleLife)+c_Emitter.m_getVar((float)(this.m__lifeVar)));
		// The particle angle and the launch angle are both relative to the emitter's own rotation.
		t_particle.p_setAngle(this.p_angle()+this.m_particleAngle+c_Emitter.m_getVar(this.m_particleAngleVar));
		t_particle.m_angularVelocity=this.m__particleAngularVelocity+c_Emitter.m_getVar(this.m__angularVelocityVar);
		t_particle.p_setAlpha(this.m_particleAlpha+c_Emitter.m_getVar(this.m_alphaVar),true);
		t_particle.m_fadeRate=this.m__fadeRate+c_Emitter.m_getVar(this.m__fadeRateVar);
		float t_launchAngle=this.p_angle()+this.m_emissionAngle+c_Emitter.m_getVar(this.m_emissionAngleVar);
		float t_launchVelocity=this.m__particleSpeed+c_Emitter.m_getVar(this.m__speedVar);
		t_particle.m_speed.m_x=(float)Math.cos((double)(bb_std_lang.D2R*t_launchAngle))*t_launchVelocity;
		// The sine term is negated, so a positive angle gives a negative y speed; at 90 degrees
		// and speed 2, speed is (0, -2).
		t_particle.m_speed.m_y=-t_launchVelocity*(float)Math.sin((double)(bb_std_lang.D2R*t_launchAngle));
		// Gravity and the per-particle acceleration are added together, and only the per-particle
		// part is varied.
		t_particle.m_accelX=this.m__gravityX+this.m__particleAccelX+c_Emitter.m_getVar(this.m__particleAccelXVar);
		t_particle.m_accelY=this.m__gravityY+this.m__particleAccelY+c_Emitter.m_getVar(this.m__particleAccelYVar);
		t_particle.m_friction=this.m__friction;
		if(!this.m__isPrimed){
			this.m__activeParticles.p_AddLast2(t_particle);
		}
	}
	public final void p_update(int t_dt){
		super.p_update(t_dt);
		if(!this.m_emitting){
		} else {
			// The delay counts down while it is zero or more. With the default delay of 0, the
			// first emitting update only pushes it below zero, and emission starts on the next
			// update.
			if(this.m__startDelay>=0){
				this.m__startDelay-=t_dt;
			} else {
				// Nothing is emitted while the live cap is reached; the timer does not run during
				// that time either.
				if(this.m_maxLiveParticles<=0 || this.m_liveParticleCount<this.m_maxLiveParticles){
					if(this.m_maxEmittedParticles>0 && this.m_emittedParticleCount>=this.m_maxEmittedParticles){
						this.m_emitting=false;
					} else {
						this.m__timeSinceLastEmittedParticle+=t_dt;
						float t_rate=this.m__emissionRate+c_Emitter.m_getVar(this.m__emissionRateVar);
						// For example, at rate 0.01 after 250 time units, 2.5 truncates to 2
						// particles. The timer then resets, so the 0.5 left over is lost.
						int t_newParticlesCount=(int)((float)(this.m__timeSinceLastEmittedParticle)*t_rate);
						if(t_newParticlesCount>0){
							this.m__timeSinceLastEmittedParticle=0;
							for(int t_i=0;t_i<t_newParticlesCount;t_i=t_i+1){
								c_Particle t_particle=null;
								if(this.m__particlePool.p_Size()>0){
									// A pooled particle is still a child of the parent, so it only
									// needs its owner and visibility restored.
									t_particle=this.m__particlePool.p_RemoveLast();
									t_particle.m_emitter=this;
									t_particle.p_visible2(true);
								} else {
									t_particle=new c_Particle().m_Particle_new(this.m_particleImage,this);
									if(this.m__hasParticleBoundaries){
										t_particle.p_setBoundaries(this.m__boundTop,this.m__boundBottom,this.m__boundLeft,this.m__boundRight);
									}
									// A new particle is added beside the emitter, so a parent is
									// required here too.
									this.p_parent2().p_addChild2(t_particle,this.p_zOrder());
								}
								this.p_prepareParticle(t_particle);
								// The origin is a random point in an area of emissionAreaWidth by
								// emissionAreaHeight, centred on the emitter.
								float t_originX=this.p_x()-this.m_emissionAreaWidth*0.5f+bb_random.g_Rnd3(this.m_emissionAreaWidth);
								float t_originY=this.p_y()-this.m_emissionAreaHeight*0.5f+bb_random.g_Rnd3(this.m_emissionAreaHeight);
								if(this.m_emissionDistance==0.0f){
									t_particle.p_setPosition(t_originX,t_originY);
								} else {
									float t_d=this.m_emissionDistance+c_Emitter.m_getVar(this.m_distanceVar);
									// The offset angle does not add the emitter's rotation, unlike
									// the launch angle in p_prepareParticle.
									float t_a=this.m_emissionAngle+c_Emitter.m_getVar(this.m_emissionAngleVar);
									t_particle.p_setPosition((float)Math.cos((double)(bb_std_lang.D2R*t_a))*t_d+t_originX,t_originY-(float)Math.sin((double)(bb_std_lang.D2R*t_a))*t_d);
								}
								this.m_liveParticleCount+=1;
								if(this.m_maxEmittedParticles>0){
									this.m_emittedParticleCount+=1;
									if(this.m_emittedParticleCount>=this.m_maxEmittedParticles){
										this.m_emitting=false;
										// Reaching the emitted-particle cap stops emission at once
										// and drops the rest of the batch.
										return;
									}
								}
								if(this.m_maxLiveParticles>0 && this.m_liveParticleCount>=this.m_maxLiveParticles){
									// The batch is cut short at the live cap; the next batch
									// starts from a timer reset to zero.
									break;
								}
							}
						}
					}
				}
			}
		}
	}
	public final void p_recycleParticle(c_Particle t_particle){
		if(!this.m__isPrimed){
			this.m__activeParticles.p_Remove6(t_particle);
		}
		this.m__particlePool.p_Add12(t_particle);
		this.m_liveParticleCount-=1;
		// Clearing the owner link is undone in p_update when the particle is reused.
		t_particle.m_emitter=null;
	}
}
