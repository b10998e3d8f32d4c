/*
 * Picks an AI player's next action from its animal's name, stamina, movement and stamina cost.
 * possess must be called first, because getDecision dereferences the possessed player; possess
 * also clears the skill flag, so each possession activates a skill at most once. The caller sets
 * the phase with setPhase, and getDecision answers differently per phase.
 */
package lanroren;

public class Spirit {
    
    public static final int DECISION_NOTHING = 0,
                            DECISION_MOVE    = 1,
                            DECISION_REST    = 2, 
                            DECISION_ACTIVESKILL = 3, 
                            DECISION_ENDTURN = 4;
    private Player Body; // The player that has been possessed by the AI;
    /**
     * Only phases 1 and 3 are handled; any other phase makes getDecision return DECISION_NOTHING.
     */
    private int Phase = 1;
    private boolean HasActivatedSkill = false;
   
    protected void possess(Player player) {
        System.out.println("+------> AI is taking over");
        this.Body = player;
        HasActivatedSkill = false;
    }
    
    protected void setPhase(int phase) { this.Phase = phase; }
        
    protected int getDecision() {
        int decision = DECISION_NOTHING; String decisionName = "Nothing";
        String AnimalName = this.Body.getAnimal().getName();
        int RemainingStamina = this.Body.getAnimal().getStamina(); 
        // Default of 60 holds for animals other than Buffalo and Cheetah.
        int TotalSkillStaminaCost = 60;
        
        // Estimated stamina the skill would use: a Buffalo with movement 5 and cost 2 gives
        // floor(7.5) * 3 = 21, and a Cheetah with movement 6 and cost 2 gives 6 * 2 * 3 = 36.
        if(AnimalName.equals("Buffalo"))
            TotalSkillStaminaCost = (int) Math.floor(this.Body.getMovement() * 1.5) * (this.Body.getStaminaCost()+1);
        else if(AnimalName.equals("Cheetah"))
            TotalSkillStaminaCost = this.Body.getMovement() * 2 * (this.Body.getStaminaCost()+1);
        switch(this.Phase) {
            case 1: // Movement Phase
                // Rests when stamina cannot cover every remaining step; stamina 10, movement 5 and
                // cost 2 gives 10 <= 10, so it rests.
                if( this.Body.getAnimal().getStamina() <= (this.Body.getMovement() * this.Body.getStaminaCost()))
                { decision = DECISION_REST; decisionName = "Rest"; }
                else if( AnimalName.equals("Buffalo") && this.Body.getMovement() > 4 && RemainingStamina > TotalSkillStaminaCost
                        && !HasActivatedSkill)
                { decision = DECISION_ACTIVESKILL; decisionName = "Skill"; HasActivatedSkill = true; }
                else if( AnimalName.equals("Cheetah") && this.Body.getMovement() > 5 && RemainingStamina > TotalSkillStaminaCost
                        && !HasActivatedSkill)
                { decision = DECISION_ACTIVESKILL; decisionName = "Skill"; HasActivatedSkill = true; }
                else
                { decision = DECISION_MOVE; decisionName = "Move"; }
                break;
                
            case 3: // Skill Activation Phase 
                // Only a Lion uses a skill in this phase: it always does so at 40 stamina or more,
                // and at 25 or more only when Extras.calcChanceByPercentage(20) returns true.
                if( AnimalName.equals("Lion") && RemainingStamina >= 40 && !HasActivatedSkill)
                { decision = DECISION_ACTIVESKILL; decisionName = "Skill"; HasActivatedSkill = true; }
                else if( AnimalName.equals("Lion") && RemainingStamina >= 25 && Extras.calcChanceByPercentage(20) 
                        && !HasActivatedSkill)
                { decision = DECISION_ACTIVESKILL; decisionName = "Skill"; HasActivatedSkill = true; }
                else
                { decision = DECISION_ENDTURN; decisionName = "End Turn"; }
                break;
        }
        System.out.println("+--------> AI Decision: " + decisionName);
        return decision;
    }
}
