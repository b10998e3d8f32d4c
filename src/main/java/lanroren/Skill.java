/*
 * Extends Modifier with an active or passive type, a stamina usage and an enabled flag. asModifier
 * strips these skill-only fields away and returns a plain Modifier carrying the effect.
 */
package lanroren;

public class Skill extends Modifier {

    protected static final int SKILL_ACTIVE  = 1,
                               SKILL_PASSIVE = 0;
    private boolean Enabled = true;
    private int Type = SKILL_ACTIVE, StaminaUsage = 0;
    
    protected void setType( int SkillType ) { this.Type = SkillType; }
    protected int getType( ) { return this.Type; }
    protected void setStaminaUsage( int staminaUsage ) { this.StaminaUsage = staminaUsage; }
    protected int getStaminaUsage( ) { return this.StaminaUsage; }
    protected void setEnabled( boolean enabled ) { this.Enabled = enabled; }
    protected boolean isEnabled( ) { return this.Enabled; }
    
    /**
     * Copies name, info, target, duration and the seven modifier strings. Activation phase and the
     * exceptions list are not copied, so the result keeps phase 0 and no exceptions.
     */
    protected Modifier asModifier() {
        Modifier SkillMod = new Modifier();
        SkillMod.setName( this.getName() );
        SkillMod.setInfo( this.getInfo() );
        SkillMod.setTarget( this.getTarget() );
        SkillMod.setDuration( this.getDuration() );
        SkillMod.StaminaCostModifier = this.StaminaCostModifier;
        SkillMod.StaminaModifier = this.StaminaModifier;
        SkillMod.MovementModifier = this.MovementModifier;
        SkillMod.TurnDelayModifier = this.TurnDelayModifier;
        SkillMod.ResistanceToFieldModifier = this.ResistanceToFieldModifier;
        SkillMod.ResistanceToTripModifier = this.ResistanceToTripModifier;
        SkillMod.ResistanceToEncounterModifier = this.ResistanceToEncounterModifier;
        return SkillMod;
    }
}
