package com.valnomex.tower;

/**
 * A particle of c_Emitter, drawn as a sibling of the emitter. Rates are per millisecond: speed
 * (m_speed) in px, acceleration in px per ms, growth in px, angular velocity in degrees, fade in
 * alpha; friction is the fraction of speed lost per ms. A particle that outlives its lifespan or
 * leaves its boundaries hides and goes back to its emitter. Hidden particles (pooled) do nothing.
 */
class c_Particle extends c_Sprite{
	c_Emitter m_emitter=null;
	float m_growthX=0.0f;
	float m_growthY=0.0f;
	int m_elapsed=0;
	int m_lifeSpan=0;
	float m_angularVelocity=0.0f;
	float m_fadeRate=0.0f;
	float m_accelX=0.0f;
	float m_accelY=0.0f;
	float m_friction=0.0f;
	boolean m_hasBoundaries=false;
	float m_boundTop=0.0f;
	float m_boundBottom=0.0f;
	float m_boundLeft=0.0f;
	float m_boundRight=0.0f;
	public final c_Particle m_Particle_new(c_Image t_image,c_Emitter t_emitter){
		super.m_Sprite_new(t_image);
		m_emitter=t_emitter;
		return this;
	}
	// in the coordinates of the particle's parent
	public final void p_setBoundaries(float t_top,float t_bottom,float t_left,float t_right){
		m_hasBoundaries=true;
		m_boundTop=t_top;
		m_boundBottom=t_bottom;
		m_boundLeft=t_left;
		m_boundRight=t_right;
	}
	public final void p_die(){
		p_visible2(false);
		m_emitter.p_recycleParticle(this);
	}
	public final void p_update(int t_dt){
		super.p_update(t_dt);
		if(m_emitter==null || !p_visible()){
			return;
		}
		m_elapsed+=t_dt;
		if(m_elapsed>=m_lifeSpan){
			p_die();
			return;
		}
		m_speed.m_x+=m_accelX*(float)(t_dt);
		m_speed.m_y+=m_accelY*(float)(t_dt);
		float t_keep=bb_math.g_Max2(0.0f,1.0f-m_friction*(float)(t_dt));
		m_speed.m_x*=t_keep;
		m_speed.m_y*=t_keep;
		p_setPosition(p_x()+m_speed.m_x*(float)(t_dt),p_y()+m_speed.m_y*(float)(t_dt));
		p_setSize(bb_math.g_Max2(0.0f,p_width()+m_growthX*(float)(t_dt)),bb_math.g_Max2(0.0f,p_height()+m_growthY*(float)(t_dt)),false,false);
		p_setAngle(p_angle()+m_angularVelocity*(float)(t_dt));
		p_setAlpha(bb_math.g_Clamp2(p_alpha()+m_fadeRate*(float)(t_dt),0.0f,1.0f),false);
		if(m_hasBoundaries && (p_x()<m_boundLeft || p_x()>m_boundRight || p_y()<m_boundTop || p_y()>m_boundBottom)){
			p_die();
		}
	}
}
