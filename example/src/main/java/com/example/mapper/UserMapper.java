/*
 * MyBatis mapper for users: it looks users up by one id, by several ids or by email, inserts a
 * user and updates a name. Only the email query carries its SQL inline.
 */
package com.example.mapper;

import com.example.model.User;
import java.util.List;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface UserMapper {
   User findById(Long id);

   List<User> findByIds(@Param("ids") List<Long> ids);

   int insert(User user);

   int updateName(@Param("id") Long id, @Param("name") String name);

   @Select("SELECT id, name FROM users WHERE email = #{email}")
   User findByEmail(@Param("email") String email);
}
