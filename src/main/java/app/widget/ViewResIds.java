/*
 * Maps each letter, digit and combined letter-digit text view to its generated R.id value through
 * public static fields, so other code can refer to view ids through this class. Every field is
 * copied from R.id once, when the class initializes, and afterwards stays a plain mutable int. The
 * class is abstract and has nothing to implement, so it is used only through its static fields and
 * is never instantiated directly. The fields fall into four runs: uppercase letters, lowercase
 * letters, digits, and lowercase letters paired with a digit.
 */
package app.widget;

/**
 * Resource ids of views.
 */
public abstract class ViewResIds {
    /**
     * The 26 uppercase fields run from A to Z in alphabet order, and each reads its id from the
     * matching tv_letters_*_upper resource. Because the fields are not final, assigning one
     * elsewhere changes the id that every later reader gets, while R.id itself stays the same.
     */
    public static int tvLettersAUpper = R.id.tv_letters_a_upper;
    public static int tvLettersBUpper = R.id.tv_letters_b_upper;
    public static int tvLettersCUpper = R.id.tv_letters_c_upper;
    public static int tvLettersDUpper = R.id.tv_letters_d_upper;
    public static int tvLettersEUpper = R.id.tv_letters_e_upper;
    public static int tvLettersFUpper = R.id.tv_letters_f_upper;
    public static int tvLettersGUpper = R.id.tv_letters_g_upper;
    public static int tvLettersHUpper = R.id.tv_letters_h_upper;
    public static int tvLettersIUpper = R.id.tv_letters_i_upper;
    public static int tvLettersJUpper = R.id.tv_letters_j_upper;
    public static int tvLettersKUpper = R.id.tv_letters_k_upper;
    public static int tvLettersLUpper = R.id.tv_letters_l_upper;
    public static int tvLettersMUpper = R.id.tv_letters_m_upper;
    public static int tvLettersNUpper = R.id.tv_letters_n_upper;
    public static int tvLettersOUpper = R.id.tv_letters_o_upper;
    public static int tvLettersPUpper = R.id.tv_letters_p_upper;
    public static int tvLettersQUpper = R.id.tv_letters_q_upper;
    public static int tvLettersRUpper = R.id.tv_letters_r_upper;
    public static int tvLettersSUpper = R.id.tv_letters_s_upper;
    public static int tvLettersTUpper = R.id.tv_letters_t_upper;
    public static int tvLettersUUpper = R.id.tv_letters_u_upper;
    public static int tvLettersVUpper = R.id.tv_letters_v_upper;
    public static int tvLettersWUpper = R.id.tv_letters_w_upper;
    public static int tvLettersXUpper = R.id.tv_letters_x_upper;
    public static int tvLettersYUpper = R.id.tv_letters_y_upper;
    public static int tvLettersZUpper = R.id.tv_letters_z_upper;
    /**
     * The lowercase ids mirror the uppercase block letter for letter, so each letter has separate
     * upper and lower id resources. Every referenced name must be declared as an id resource, or
     * this class does not compile.
     */
    public static int tvLettersALower = R.id.tv_letters_a_lower;
    public static int tvLettersBLower = R.id.tv_letters_b_lower;
    public static int tvLettersCLower = R.id.tv_letters_c_lower;
    public static int tvLettersDLower = R.id.tv_letters_d_lower;
    public static int tvLettersELower = R.id.tv_letters_e_lower;
    public static int tvLettersFLower = R.id.tv_letters_f_lower;
    public static int tvLettersGLower = R.id.tv_letters_g_lower;
    public static int tvLettersHLower = R.id.tv_letters_h_lower;
    public static int tvLettersILower = R.id.tv_letters_i_lower;
    public static int tvLettersJLower = R.id.tv_letters_j_lower;
    public static int tvLettersKLower = R.id.tv_letters_k_lower;
    public static int tvLettersLLower = R.id.tv_letters_l_lower;
    public static int tvLettersMLower = R.id.tv_letters_m_lower;
    public static int tvLettersNLower = R.id.tv_letters_n_lower;
    public static int tvLettersOLower = R.id.tv_letters_o_lower;
    public static int tvLettersPLower = R.id.tv_letters_p_lower;
    public static int tvLettersQLower = R.id.tv_letters_q_lower;
    public static int tvLettersRLower = R.id.tv_letters_r_lower;
    public static int tvLettersSLower = R.id.tv_letters_s_lower;
    public static int tvLettersTLower = R.id.tv_letters_t_lower;
    public static int tvLettersULower = R.id.tv_letters_u_lower;
    public static int tvLettersVLower = R.id.tv_letters_v_lower;
    public static int tvLettersWLower = R.id.tv_letters_w_lower;
    public static int tvLettersXLower = R.id.tv_letters_x_lower;
    public static int tvLettersYLower = R.id.tv_letters_y_lower;
    public static int tvLettersZLower = R.id.tv_letters_z_lower;
    /**
     * The ten digit fields cover 0 through 9, and the digit in each field name matches the suffix
     * of its resource name; for example, tvNumber7 reads R.id.tv_number_7.
     */
    public static int tvNumber0 = R.id.tv_number_0;
    public static int tvNumber1 = R.id.tv_number_1;
    public static int tvNumber2 = R.id.tv_number_2;
    public static int tvNumber3 = R.id.tv_number_3;
    public static int tvNumber4 = R.id.tv_number_4;
    public static int tvNumber5 = R.id.tv_number_5;
    public static int tvNumber6 = R.id.tv_number_6;
    public static int tvNumber7 = R.id.tv_number_7;
    public static int tvNumber8 = R.id.tv_number_8;
    public static int tvNumber9 = R.id.tv_number_9;
    /**
     * Each combined field pairs a lowercase letter with a digit and mirrors its resource name
     * exactly; for example, tvLettersDLowerNum0 reads R.id.tv_letters_d_lower_num_0. Renaming a
     * resource therefore means renaming the field to keep the two in step.
     */
    public static int tvLettersDLowerNum0 = R.id.tv_letters_d_lower_num_0;
    public static int tvLettersELowerNum1 = R.id.tv_letters_e_lower_num_1;
    public static int tvLettersFLowerNum2 = R.id.tv_letters_f_lower_num_2;
    public static int tvLettersGLowerNum3 = R.id.tv_letters_g_lower_num_3;
    public static int tvLettersHLowerNum4 = R.id.tv_letters_h_lower_num_4;
    public static int tvLettersILowerNum5 = R.id.tv_letters_i_lower_num_5;
    public static int tvLettersJLowerNum6 = R.id.tv_letters_j_lower_num_6;
    public static int tvLettersKLowerNum7 = R.id.tv_letters_k_lower_num_7;
    public static int tvLettersKLowerNum8 = R.id.tv_letters_k_lower_num_8;
    public static int tvLettersKLowerNum9 = R.id.tv_letters_k_lower_num_9;
    public static int tvLettersNLowerNum0 = R.id.tv_letters_n_lower_num_0;
    public static int tvLettersOLowerNum1 = R.id.tv_letters_o_lower_num_1;
    public static int tvLettersPLowerNum2 = R.id.tv_letters_p_lower_num_2;
    public static int tvLettersQLowerNum3 = R.id.tv_letters_q_lower_num_3;
    public static int tvLettersRLowerNum4 = R.id.tv_letters_r_lower_num_4;
    public static int tvLettersSLowerNum5 = R.id.tv_letters_s_lower_num_5;
    public static int tvLettersTLowerNum6 = R.id.tv_letters_t_lower_num_6;
    public static int tvLettersULowerNum7 = R.id.tv_letters_u_lower_num_7;
    public static int tvLettersVLowerNum8 = R.id.tv_letters_v_lower_num_8;
    public static int tvLettersWLowerNum9 = R.id.tv_letters_w_lower_num_9;
    /**
     * The final three fields pair X, Y and Z with the digits 0, 1 and 2, which ends the combined
     * run.
     */
    public static int tvLettersXLowerNum0 = R.id.tv_letters_x_lower_num_0;
    public static int tvLettersYLowerNum1 = R.id.tv_letters_y_lower_num_1;
    public static int tvLettersZLowerNum2 = R.id.tv_letters_z_lower_num_2;
}
