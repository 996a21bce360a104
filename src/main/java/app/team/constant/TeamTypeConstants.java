package app.team.constant;

/**
 * Team的角色常量
 */
public interface TeamTypeConstants {

    /**
     * 代理
     */
    int ZERO = 0;
    /**
     * CEO(老号)
     */
    int TWO = 2;
    /**
     * CEO(新生成的CEO)
     */
    int FOUR = 4;
}
